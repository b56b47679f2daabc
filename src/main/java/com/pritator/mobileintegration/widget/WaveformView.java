/*
 * Draws three stacked sine curves whose height follows the last volume given to setVolume. Each
 * onDraw moves amplitude toward volume/100, shifts phase and schedules the next frame while the
 * wave is still active. setVolume's invalidate restarts a stopped animation.
 */
package com.pritator.mobileintegration.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音时的声音波形：几条正弦曲线，振幅随音量（0-100）变化并逐帧平移；
 * 音量降为0后振幅逐渐减小，波形平息后停止刷新
 */
public class WaveformView extends View {

    private static final int WAVE_COUNT = 3;
    private static final int DEFAULT_DELAY = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private float volume;
    private float amplitude;
    private float phase;
    private int waveDelay = DEFAULT_DELAY;

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#1E88E5"));
    }

    /**
     * 当前音量，0-100
     */
    public void setVolume(float volume) {
        // Clamped so the amplitude target stays within 0 to 1. For example, 150 becomes 100 and -5
        // becomes 0.
        this.volume = Math.max(0, Math.min(100, volume));
        invalidate();
    }

    /**
     * 两帧之间的间隔（毫秒），不大于0时用默认值
     */
    public void setWaveDelay(int delay) {
        waveDelay = delay > 0 ? delay : DEFAULT_DELAY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 振幅向目标音量靠近，避免跳变
        amplitude += (volume / 100f - amplitude) * 0.3f;
        float centerY = getHeight() / 2f;
        float maxHeight = getHeight() / 2f - paint.getStrokeWidth();
        for (int w = 0; w < WAVE_COUNT; w++) {
            // The 0.02 floor keeps a small ripple when silent. Each further wave is 30% lower, at
            // scales 1, 0.7 and 0.4.
            float waveAmplitude = maxHeight * Math.max(amplitude, 0.02f) * (1f - w * 0.3f);
            // Alpha falls through 255, 185 and 115, so the back waves look fainter.
            paint.setAlpha(255 - w * 70);
            path.reset();
            // A point every 4 pixels. The x == 0 case starts the path with moveTo, and later
            // points join it with lineTo.
            for (int x = 0; x <= getWidth(); x += 4) {
                // Math.max prevents division by zero before the view has a width.
                float progress = (float) x / Math.max(getWidth(), 1);
                // 两端收拢为0，中间最高
                float attenuation = (float) Math.sin(Math.PI * progress);
                // The sine envelope pins both ends to centerY. Each curve spans 1.5 periods and is
                // offset from the previous one by 0.8 rad.
                float y = centerY + waveAmplitude * attenuation
                        * (float) Math.sin(2 * Math.PI * 1.5 * progress + phase + w * 0.8);
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
        phase -= 0.2f;
        // Redrawing stops once volume is 0 and amplitude has decayed to 0.01 or less.
        if (volume > 0 || amplitude > 0.01f) {
            postInvalidateDelayed(waveDelay);
        }
    }
}

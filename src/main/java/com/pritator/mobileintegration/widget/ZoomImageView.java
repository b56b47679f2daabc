/*
 * Image viewer built from three matrices. baseMatrix fits the drawable centred in the view,
 * zoomMatrix holds the pinch zoom and drag, and drawMatrix is their product passed to
 * setImageMatrix. Gesture callbacks change only zoomMatrix and scale and then call applyMatrix.
 * applyMatrix recomputes the fit and shifts the image so it stays centred when smaller than the
 * view and leaves no gap at an edge when larger. Size changes and new drawables also go through
 * applyMatrix; new drawables reset the zoom first.
 */
package com.pritator.mobileintegration.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：图片先按控件大小居中显示，双指缩放（1-4倍），放大后单指拖动，双击还原
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    /**
     * Total zoom relative to the fitted size, kept between 1 and MAX_SCALE by onScale.
     */
    private float scale = 1f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect with ScaleType.MATRIX.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is clamped so scale stays within 1 to 4. At scale 3, a pinch factor
                // of 2 is cut to 4/3.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                // Scaling about the gesture focus keeps the point between the fingers fixed on
                // screen.
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging is ignored at the fitted size, where applyMatrix would centre the image
                // again anyway.
                if (scale > 1f) {
                    // Scroll distances run opposite to the finger's movement, hence the minus
                    // signs.
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scale = 1f;
                zoomMatrix.reset();
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoomMatrix == null) {
            // 父类构造中（布局的 src）调用时字段还未初始化，等 onSizeChanged 再计算
            return;
        }
        scale = 1f;
        zoomMatrix.reset();
        applyMatrix();
    }

    /**
     * 按控件大小居中显示的矩阵加上缩放、拖动，并限制图片不离开控件
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        // Without a drawable, a laid-out view or a known intrinsic width there is nothing to fit,
        // so the current matrix is kept.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        baseMatrix.setRectToRect(rect, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        // After mapping, rect holds the image's bounds on screen.
        drawMatrix.mapRect(rect);
        // If the image is narrower than the view, it is shifted to the centre. If wider, it is
        // shifted only by the gap at one edge: a left edge at 30 gives dx -30, pulling that edge
        // back to 0.
        float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
                : Math.min(0, -rect.left) + Math.max(0, getWidth() - rect.right);
        float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
                : Math.min(0, -rect.top) + Math.max(0, getHeight() - rect.bottom);
        // The correction is also stored in zoomMatrix, so the next gesture starts from the bounded
        // position.
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the view receiving the rest of each gesture.
        return true;
    }
}

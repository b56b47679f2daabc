/*
 * Numeric EditText limited to six digits that draws its own box instead of text: a bordered
 * rectangle split into six cells, with one filled dot per digit entered. Input handling stays with
 * EditText and only onDraw is replaced, so length() is the only link between the typed text and
 * what is shown.
 */
package com.pritator.mobileintegration.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 支付密码输入框：6个格子，每输入一位在对应格子显示一个圆点，不显示明文
 */
public class PasswordInputView extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The length filter keeps length() at six or fewer, so the dot loop never draws past the
        // last cell.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The cursor and long press are turned off so that no caret or copy/paste menu appears
        // over the custom drawing.
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is one density-independent pixel wide, for example 3 px on a screen with
        // density 3.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.parseColor("#DDDDDD"));
        dotPaint.setColor(Color.BLACK);
    }

    /**
     * 密码位数
     */
    public int getPasswordLength() {
        return PASSWORD_LENGTH;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 不调用父类，输入的文字本身不画出来
        float half = borderPaint.getStrokeWidth() / 2;
        // Insetting by half the stroke width keeps the border lines fully inside the view.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRect(rect, borderPaint);
        float cellWidth = rect.width() / PASSWORD_LENGTH;
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = rect.left + cellWidth * i;
            canvas.drawLine(x, rect.top, x, rect.bottom, borderPaint);
        }
        // The dot radius is one eighth of the smaller of cell width and box height. A 480x80 view
        // gives cells about 80 wide and a radius of about 10.
        float radius = Math.min(cellWidth, rect.height()) / 8;
        for (int i = 0; i < length(); i++) {
            // Dot i sits in the middle of cell i. For example, the third digit is drawn 2.5 cell
            // widths from the left edge.
            canvas.drawCircle(rect.left + cellWidth * (i + 0.5f), rect.centerY(), radius, dotPaint);
        }
    }
}

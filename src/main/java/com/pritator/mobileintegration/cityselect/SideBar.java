/*
 * Vertical letter index drawn over the city list. The height is split into equal slots, one per
 * index entry, starting with the fixed A-Z list until setIndexText supplies the letters actually
 * present. Touches map to a slot, notify the listener once per new letter and show that letter in
 * the popup text view; lifting the finger clears the selection and hides the popup.
 */
package com.pritator.mobileintegration.cityselect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SideBar extends View {
    public static String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z" };

    private TextView popupText; //放大显示
    private Paint paint = new Paint();
    private int selectedIndex = -1; //选中位置
    private List<String> indexes;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Transparent background, so only the letters are drawn over the list.
        this.setBackgroundColor(Color.parseColor("#00000000"));
        indexes = Arrays.asList(LETTERS);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Float division maps the touch height to a slot: with a height of 780 and 26 letters, y =
        // 100 gives 100 / 780 * 26 = 3.33, slot 3, "D".
        final int newSelectedIndex = (int) (y / getHeight() * indexes.size());

        switch (action) {
            // 滑动结束
            case MotionEvent.ACTION_UP:
                setBackgroundColor(Color.parseColor("#00000000"));
                // -1 means no slot is highlighted in onDraw.
                selectedIndex = -1;
                invalidate();
                if (popupText != null) {
                    popupText.setVisibility(View.GONE);
                }
                break;
            default:
                setBackgroundColor(Color.parseColor("#00000000"));
                if (oldSelectedIndex == newSelectedIndex) // 重复索引直接返回true
                    break;
                // Touches dragged above or below the bar fall outside the range and are ignored.
                if (newSelectedIndex >= 0 && newSelectedIndex < indexes.size()) {
                    if (listener != null) {
                        listener.onTouchingLetter(indexes.get(newSelectedIndex));
                    }

                    if (popupText != null) {
                        popupText.setText(indexes.get(newSelectedIndex));
                        popupText.setVisibility(View.VISIBLE);
                    }
                    // 表示选中触屏ABCD等
                    selectedIndex = newSelectedIndex;

                    invalidate();
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division; with a height of 780 and 26 letters each slot is 30 pixels tall.
        int singleItemHeight = height / indexes.size();  //单个选项的高度
        for (int i = 0; i < indexes.size(); i++) {
            paint.setColor(Color.parseColor("#23ade5"));  // 字母颜色
            paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字母字体
            paint.setAntiAlias(true);  //字母抗锯齿
            paint.setTextSize(40);  //字母大小
            // 选中的状态
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#ff8500")); //选中后的颜色
                paint.setFakeBoldText(true); //选中后的字体加粗
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(indexes.get(i)) / 2;
            // The baseline sits at the slot's middle, e.g. 30 * 3 + 15 = 105 for slot 3.
            float yPos = singleItemHeight * i + singleItemHeight / 2;
            canvas.drawText(indexes.get(i), xPos, yPos, paint);
            // Resetting keeps the selected colour and bold flag from leaking into the next letter.
            paint.reset();// 重置画笔
        }
    }

    /**
     * 用于设置索引数据
     *
     * @param indexes 索引数据
     */
    public void setIndexText(ArrayList<String> indexes) {
        // The list is kept by reference and also drives touch mapping, so later changes to it
        // affect both drawing and touches.
        this.indexes = indexes;
        invalidate();
    }

    /**
     * 向外公开的方法
     *
     * @param listener
     * touchListener
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    /**
     * 设置放大显示的文本控件
     *
     * @param popupText
     */
    public void setTextView(TextView popupText) {
        this.popupText = popupText;
    }

    /**
     * 接口
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetter(String s);
    }

}

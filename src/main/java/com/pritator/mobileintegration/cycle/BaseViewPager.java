/*
 * A ViewPager whose swipe interception can be switched off at runtime through setScrollable, for
 * example while the banner must stay on one page.
 */
package com.pritator.mobileintegration.cycle;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以控制滑动的ViewPager
 */
public class BaseViewPager extends ViewPager {
    // 是否拦截滑动事件
    private boolean scrollable = true;
    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // When scrollable is false, the short-circuit skips super entirely, so the pager never
        // steals a drag from its children; its own onTouchEvent is left as is.
        return scrollable && super.onInterceptTouchEvent(ev);
    }
    // 设置是否能滑动
    public void setScrollable(boolean flag){
        this.scrollable = flag;
    }
}

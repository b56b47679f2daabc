/*
 * ViewPager that ignores all touch input on its own surface, so pages change only through
 * setCurrentItem calls.
 */
package com.pritator.mobileintegration.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能左右滑动切换的ViewPager，只通过 setCurrentItem 切换页面（如点击标签）
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不拦截，触摸事件交给页面内的控件
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves every touch that reaches the pager unconsumed, so a swipe never
        // moves between pages.
        return false;
    }
}

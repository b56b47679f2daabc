package com.pritator.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 可以处理手势的Activity
 */
public abstract class GestureActivity extends BaseActivity implements GestureDetector.OnGestureListener {

    private GestureDetector gestureDetector;
    private int swipeDistance = 300;
    private int swipeVelocity = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // gestureDetector is created on the first touch. Every event is fed to it and then
        // dispatched normally.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(this, this);
        }
        gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return gestureDetector.onTouchEvent(event);
    }
}

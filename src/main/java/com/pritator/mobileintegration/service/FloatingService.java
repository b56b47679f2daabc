/*
 * Shows a draggable floating button in an overlay window and turns a tap on it into an EventBus
 * post. onCreate registers the service with EventBus and adds the overlay layout at the top-right,
 * halfway down the screen. onStartCommand then attaches touch handling, and onDestroy unregisters
 * and removes the view. Each touch goes both to a raw-coordinate drag handler, which moves the
 * window, and to a GestureDetector; a confirmed single tap posts an ApplyCardParam with domicile
 * "true" only if the finger did not move between down and up.
 */
package com.pritator.mobileintegration.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pritator.base.event.EventMessage;
import com.pritator.mobileintegration.MainActivity;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.param.ApplyCardParam;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatingService extends Service {
    LayoutInflater inflater;
    WindowManager mWindowManager;
    LinearLayout mlayout;
    ImageView mfloatingIv;
    WindowManager.LayoutParams wmParams;
    /**
     * The start and stop points are the down and up positions, used only to tell a tap from a
     * drag.
     */
    private int mStartX;
    private int mStartY;
    private int mStopX;
    private int mStopY;
    /**
     * The touch start and current points hold the previous and latest move positions, so each move
     * shifts the window by the step since the last event.
     */
    private int mTouchStartX;
    private int mTouchStartY;
    private int mTouchCurrentX;
    private int mTouchCurrentY;
    /**
     * Reset on down and set on up; the tap callback reads it after up has been handled.
     */
    private boolean isMove;
    GestureDetector mGestureDetector;
    private MainActivity mainActivity;
    private static final int REQUEST_CODE_STORAGE = 0x02;


    /**
     * onSingleTapConfirmed fires only once a double tap has been ruled out, which is after
     * ACTION_UP has already updated isMove.
     */
    class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!isMove) {
                ApplyCardParam iUserCardBuildHttp=new ApplyCardParam();
                iUserCardBuildHttp.domicile="true";
                FloatingService.sendEvent(iUserCardBuildHttp);
            }
            return super.onSingleTapConfirmed(e);
        }
    }


    private class FloatingListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // Raw coordinates are screen-based; they drive the window drag and also decide
                // tap versus drag on ACTION_UP.
                case MotionEvent.ACTION_DOWN:
                    isMove = false;
                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();
                    mStartX = (int) event.getRawX();
                    mStartY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mTouchCurrentX = (int) event.getRawX();
                    mTouchCurrentY = (int) event.getRawY();
                    // Worked example: down at x=100, then moves to 110 and 115, adds 10 and then
                    // 5, so the window shifts 15 in total. Resetting the baseline after each move
                    // is what stops the deltas from adding up twice.
                    wmParams.x += (mTouchCurrentX - mTouchStartX);
                    wmParams.y += (mTouchCurrentY - mTouchStartY);
                    mWindowManager.updateViewLayout(mlayout, wmParams);
                    mTouchStartX = mTouchCurrentX;
                    mTouchStartY = mTouchCurrentY;
                    break;
                case MotionEvent.ACTION_UP:
                    mStopX = (int) event.getRawX();
                    mStopY = (int) event.getRawY();
                    // Even a one-pixel change counts as a drag. Down at (200,300) and up at
                    // (200,301) sets isMove, so that tap posts nothing.
                    if (Math.abs(mStartX - mStopX) >= 1 || Math.abs(mStartY - mStopY) >= 1) {
                        isMove = true;
                    }
                    break;
            }
            // The detector sees every event, including ACTION_DOWN, which it needs in order to
            // recognise a tap.
            return mGestureDetector.onTouchEvent(event);
        }
    }


    private void initFloating() {
        // The view with this id must be an ImageButton or the cast throws. An alpha of 150 out of
        // 255 makes its background partly transparent.
        mfloatingIv = (ImageButton) mlayout.findViewById(R.id.floating_imageView);
        mfloatingIv.getBackground().setAlpha(150);
        mGestureDetector = new GestureDetector(this, new MyOnGestureListener());
        mfloatingIv.setOnTouchListener(new FloatingListener());

    }

    private void initWindow() {

        mWindowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        wmParams = getParams(wmParams);
        wmParams.gravity = Gravity.START | Gravity.TOP;
        // With START|TOP gravity, x and y are offsets from the top-left corner. So x equal to the
        // display width pushes the button to the right edge, and y is half the display height.
        wmParams.x = mWindowManager.getDefaultDisplay().getWidth();
        wmParams.y = (mWindowManager.getDefaultDisplay().getHeight()) / 2;
        inflater = LayoutInflater.from(getApplication());
        mlayout = (LinearLayout) inflater.inflate(R.layout.floating_layout, null);
        mWindowManager.addView(mlayout, wmParams);

    }


    /**
     * 注册事件
     *
     * @param object 先注册事件
     */
    public static void registerEvent(Object object) {
        EventBus.getDefault().register(object);
    }


    public static void sendEvent(Object object) {
        EventBus.getDefault().post(object);
    }

    /**
     * 解除注册事件
     *
     * @param object 不需要事件时候需要先解除注册
     */
    public static void unregisterEvent(Object object) {
        EventBus.getDefault().unregister(object);
    }

    /**
     * 接受事件
     *
     * @param eventBusBean 事件的实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventExit(Boolean eventBusBean) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
    }

    /**
     * Floating参数设置
     */
    public WindowManager.LayoutParams getParams(WindowManager.LayoutParams wmParams) {
        // Always builds and returns a new LayoutParams, and the caller keeps the returned object.
        wmParams = new WindowManager.LayoutParams();
        //Android 4.4及以上、6.0以下使用TYPE_TOAST
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
            wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        wmParams.format = PixelFormat.RGBA_8888;
        // The window takes no focus, so keys go to the app beneath. Not being touch-modal lets
        // touches outside the button pass through to what lies under it.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        return wmParams;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Registration comes before the window is built so that the subscriber methods are live
        // for the whole life of the overlay.
        registerEvent(this);
        initWindow();
    }

    @Override
    public void onDestroy() {
        unregisterEvent(this);
        super.onDestroy();
        // mlayout is null if initWindow never reached the inflate, and then there is nothing to
        // remove.
        if (mlayout != null) {
            mWindowManager.removeView(mlayout);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Touch handling needs mlayout from onCreate. Each start command builds a new detector and
        // listener for the same button.
        initFloating();
        return super.onStartCommand(intent, flags, startId);
    }

}

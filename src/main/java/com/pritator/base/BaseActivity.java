/*
 * Shared base for the app's activities. The final onCreate runs a fixed setup order: onPreCreate,
 * event-bus registration, the subclass's initView, status-bar and title-bar setup, initData, then
 * initListener. onDestroy undoes the registration. While registered, the activity receives
 * EventMessage posts on the main thread through handleEvent, and it finishes when Boolean true is
 * posted. Touch dispatch hides the soft keyboard when a press lands outside the focused EditText,
 * and the stopped flag and the loading dialog follow onResume and onStop.
 */
package com.pritator.base;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.pritator.base.event.EventMessage;
import com.pritator.base.util.Logger;
import com.pritator.base.util.SystemUtil;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements
        View.OnClickListener, BaseView {

    /**
     * 当前Activity的状态
     */
    protected int createdState;
    /**
     * Points at this activity itself and is assigned in the instance initializer, so it is already
     * set before onCreate and in every helper that needs a Context.
     */
    protected Context context;

    private Dialog dialog;
    /**
     * Only the most recently shown loading dialog is held here; showProgressDialog dismisses it
     * before replacing it.
     */
    private LoadingDialog progressDialog;
    /**
     * Set false in onResume and true in onStop.
     */
    protected boolean stopped;
    /**
     * Activity是否启用点击空白处隐藏软键盘功能
     */
    private boolean touchToHideInput = true;

    {
        context = BaseActivity.this;
    }

    /**
     * 注册事件接收者
     *
     * @param subscriber
     */
    public static void registerEventBus(Object subscriber) {

        // EventBus rejects a subscriber class without any @Subscribe method; this class declares
        // two, so every subclass can register.
        EventBus.getDefault().register(subscriber);
    }

    /**
     * 判断点击位置是否在输入框外，是则清除焦点
     *
     * @param v
     * @param event
     * @return
     */
    private boolean shouldClearFocus(View v, MotionEvent event) {
        boolean clear = false;
        // Returns false and leaves focus alone when nothing is focused or the focused view is not
        // an EditText.
        if (v != null && v instanceof EditText) {
            // Bounds are the view's window position plus its size. For example, an EditText at
            // (100, 200) sized 300x50 keeps focus for touches with 100 < x < 400 and 200 < y <
            // 250, while a touch at x = 50 clears focus and returns true. Points exactly on an
            // edge count as outside because the comparisons are strict.
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                clear = false;
            } else {
                clear = true;
                // Focus is cleared here as a side effect, before the caller hides the keyboard.
                v.clearFocus();
            }
        }
        return clear;
    }

    /**
     * 注销事件接收者
     *
     * @param subscriber
     */
    public static void unregisterEventBus(Object subscriber) {

        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * 发布事件
     *
     * @param message
     */
    public static void postEvent(Object message) {

        // Delivered to every currently registered subscriber whose @Subscribe method takes a
        // matching type, including the handlers declared in the base classes.
        EventBus.getDefault().post(message);
    }

    protected Intent createIntent(Class<?> clazz) {

        return new Intent(context, clazz);
    }

    /**
     * 查找View
     *
     * @param id
     * @return
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {

        // The cast is unchecked, so a wrong T surfaces as a ClassCastException where the result is
        // assigned; a missing id yields null.
        return (T) findViewById(id);
    }

    /**
     * 关闭当前Dialog
     *
     * @param dialog
     */
    protected void dismissDialog(Dialog dialog) {

        // Null and already hidden dialogs are ignored, so callers can dismiss without checking
        // first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 创建前的预处理
     */
    protected void onPreCreate(Bundle inState) {

    }

    /**
     * Called at the end of initDefaultTitleBar, after the shared colours, back icon and back
     * handler are set, so settings made here override those defaults.
     */
    public abstract void initTitleBar(TitleBar titleBar);


    /**
     * 弹框显示
     *
     * @param string
     */
    protected void showToast(CharSequence string) {

        ToastUtils.show(context, string);
    }

    /**
     * 初始化标题栏
     */
    protected void initDefaultTitleBar(boolean immersiveStatusBar) {
        // 初始化标题栏
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        // 设置沉浸状态栏
        if (immersiveStatusBar && SystemUtil.supportsTranslucentStatus()) {
            // setImmersive is applied only when translucent status is supported, even if the flag
            // is true.
            titleBar.setImmersive(true);
        }
        // The layout set up by initView must contain R.id.title_bar; the lookup result is used
        // without a null check, so a missing bar throws NullPointerException.
        titleBar.setBackgroundColor(getResources().getColor(R.color.bg_titlbar));
        titleBar.setLeftImageResource(R.drawable.back_green);
        titleBar.setLeftTextColor(Color.WHITE);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow routes through onBackClick, so overriding that single method
                // changes what back does.
                onBackClick();
            }
        });
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setSubTitleColor(Color.WHITE);
        initTitleBar(titleBar);
    }

    /**
     * 根据资源ID弹框显示，-1时不显示
     *
     * @param resId
     */
    protected void showToastRes(int resId) {

        if (resId != -1) {
            ToastUtils.show(context, resId);
        }
    }

    protected void startNewActivity(Class<?> clazz) {

        startActivity(createIntent(clazz));
    }

    /**
     * 设置是否开启沉浸式状态栏
     *
     * @param immersiveStatusBar
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void setImmersiveStatusBar(boolean immersiveStatusBar) {
        if (immersiveStatusBar) {
            // There are three outcomes. Devices with translucent status but no status-bar colour
            // get FLAG_TRANSLUCENT_STATUS. Devices that can colour the bar get a layout drawn
            // under a transparent bar. Anything else, or a false argument, leaves the window
            // unchanged.
            if (SystemUtil.supportsTranslucentStatus() && !SystemUtil.supportsStatusBarColor()) {
                // 透明状态栏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else if (SystemUtil.supportsStatusBarColor()) {
                Window window = getWindow();
                // Translucent flags are cleared first because setStatusBarColor has no effect
                // while FLAG_TRANSLUCENT_STATUS is set; the layout flags let content extend
                // beneath the bar.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * 设置Activity是否启用点击空白隐藏软键盘
     *
     * @param touchToHideInput
     */
    public void setTouchToHideInput(boolean touchToHideInput) {
        this.touchToHideInput = touchToHideInput;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 判断是否启用隐藏输入法的功能
        if (touchToHideInput && ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获取当前聚焦的View
            View view = getCurrentFocus();
            // Only ACTION_DOWN is checked, so one press outside the focused EditText clears focus
            // and hides the keyboard once; the event still continues to normal dispatch below.
            if (shouldClearFocus(view, ev)) {
                // 隐藏输入法
                hideInputMethod(view);
            }
        }
        // The window's view hierarchy gets the event first; the Activity implementation runs only
        // when no view consumed it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // An IllegalArgumentException from dispatch is logged and swallowed, and the event is then
        // reported as unhandled with false.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.error("缩放异常" + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    protected boolean isStatusBarImmersive() {
        // Defaults to true; onCreate passes this value to both status-bar and title-bar setup, so
        // returning false keeps the standard status bar.
        return true;
    }

    /**
     * 标题栏返回点击事件
     */
    protected void onBackClick() {
        finish();
    }

    /**
     * 关闭加载提示框
     */
    public void dismissProgressDialog() {

        dismissDialog(progressDialog);
    }

    protected void dismissCurrentDialog() {

        dismissDialog(dialog);
    }


    public void hideInputMethod(View view) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // view must be non-null because its window token is read; dispatchTouchEvent calls
            // this only after shouldClearFocus has confirmed a focused EditText.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showDefaultProgressDialog() {

        // Each call creates a fresh ProgressBar that becomes the content of a new LoadingDialog.
        showProgressDialog(new ProgressBar(context));
    }

    /**
     * Does nothing by default; subclasses that register this activity as a listener override it.
     */
    @Override
    public void onClick(final View v) {

    }

    /**
     * Final, so subclasses hook in through onPreCreate and the BaseView methods. Their
     * setContentView must happen in onPreCreate or initView, because the title bar is looked up
     * right after initView.
     */
    @Override
    protected final void onCreate(Bundle inState) {

        super.onCreate(inState);
        onPreCreate(inState);
        createdState = 1;
        // Registration happens before initView, so events posted during subclass setup already
        // reach this activity.
        registerEventBus(this);
        initView();
        setImmersiveStatusBar(isStatusBarImmersive());
        initDefaultTitleBar(isStatusBarImmersive());
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        dismissCurrentDialog();
        // Pairs with the registration in onCreate; after this, no further events reach the
        // destroyed activity.
        unregisterEventBus(this);
    }

    /**
     * Every registered BaseActivity receives a posted Boolean, so posting true finishes all of
     * them at once; false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventExit(Boolean bool) {
        if (bool) {
            finish();
        }
    }

    /**
     * Runs on the main thread whatever thread posted the message, so handleEvent may update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage message) {

        handleEvent(message);
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Reset on resume rather than on start.
        stopped = false;
    }

    @Override
    protected void onStop() {

        super.onStop();
        // The held loading dialog is dismissed whenever the activity stops.
        stopped = true;
        dismissProgressDialog();
    }

    @Override
    public boolean showAssist(Bundle args) {

        return super.showAssist(args);
    }

    public void showProgressDialog(View view) {

        dismissProgressDialog();
        // The previous dialog is dismissed first so at most one held loading dialog shows;
        // setContentView then replaces the spinner that LoadingDialog installs with the given
        // view.
        progressDialog = LoadingDialog.create(context);
        progressDialog.setContentView(view);
        progressDialog.show();
    }


    public void startShake(View v) {
        // The shake animation resource is loaded anew on every call.
        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
    }
}

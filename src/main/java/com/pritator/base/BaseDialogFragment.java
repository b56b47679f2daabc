/*
 * Base for dialog fragments. onCreate registers with the default EventBus and onDestroy
 * unregisters. onCreateView strips the dialog's title and background, inflates getLayoutId() into
 * contentView, then calls initView, initData and initListener in that order. EventMessage posts
 * arrive on the main thread in handleEvent, and the stopped flag tracks onResume and onStop.
 */
package com.pritator.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pritator.base.event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDialogFragment extends DialogFragment implements BaseView {

    private Dialog dialog;
    protected View contentView;
    protected boolean stopped;
    protected Context context;
    protected int createdState;

    /**
     * 注册事件接收者
     *
     * @param subscriber
     */
    public static void registerEventBus(Object subscriber) {

        EventBus.getDefault().register(subscriber);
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
     * dialog 消失
     */
    protected void dismissCurrentDialog() {

        dismissDialog(dialog);
    }

    /**
     * Returns this class's private dialog field instead of the dialog the DialogFragment shows;
     * code here that needs the framework dialog therefore calls super.getDialog() directly.
     */
    @Override
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * 关闭当前Dialog
     *
     * @param dialog
     */
    protected void dismissDialog(Dialog dialog) {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public abstract int getLayoutId();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, once the framework dialog exists, and applies the
        // dialog_animation style to its window transitions.
        super.getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerEventBus(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is added; the
        // transparent drawable lets the inflated layout define the visible background.
        super.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        context = getActivity();
        // Inflated without attaching, and contentView is set before initView so subclasses can
        // look up its children there.
        contentView = inflater.inflate(getLayoutId(), container, false);
        createdState = 1;
        initView();
        initData();
        initListener();
        return contentView != null ? contentView : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissCurrentDialog();
        unregisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage message) {

        handleEvent(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }
}

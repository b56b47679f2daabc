/*
 * Base for fragments. Registration with the default EventBus spans onCreate to onDestroy.
 * onCreateView inflates getLayoutId() into rootView before calling initView, initData and
 * initListener. Stopping sets stopped and dismisses the held loading dialog, and resuming clears
 * the flag. EventMessage posts reach handleEvent on the main thread.
 */
package com.pritator.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritator.base.event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements BaseView {

    protected Context context;
    private LoadingDialog progressDialog;
    private Dialog dialog;
    protected boolean stopped;
    protected int createdState;// 当前Fragment的状态
    /**
     * The parent passed to onCreateView, which can be null; it is kept for subclasses.
     */
    protected ViewGroup container;
    protected View rootView;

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

    protected Intent getActivityIntent() {

        // Requires the fragment to be attached, since getActivity() returns null otherwise.
        return getActivity().getIntent();
    }

    /**
     * 查找View
     *
     * @param id
     * @return
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {

        // rootView is null until onCreateView runs, so calling this earlier throws
        // NullPointerException; the cast is unchecked.
        return (T) rootView.findViewById(id);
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

    /**
     * 关闭加载提示框
     */
    protected void dismissProgressDialog() {

        dismissDialog(progressDialog);
    }

    public abstract int getLayoutId();

    /**
     * dialog 消失
     */
    protected void dismissCurrentDialog() {

        dismissDialog(dialog);
    }

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {

        return super.getLayoutInflater(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Registered in onCreate rather than onCreateView, so events keep arriving while the view
        // is torn down and recreated, until onDestroy.
        registerEventBus(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();
        this.container = container;
        // attachToRoot is false, so the layout gets container's LayoutParams but the fragment
        // manager, not inflate, adds it to the parent.
        rootView = inflater.inflate(getLayoutId(), container, false);
        createdState = 1;
        initView();
        initData();
        initListener();
        return rootView != null ? rootView : super.onCreateView(inflater, container, savedInstanceState);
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
        dismissProgressDialog();
    }
}

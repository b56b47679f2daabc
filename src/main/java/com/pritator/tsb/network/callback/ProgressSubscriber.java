/*
 * Adapts an RxJava subscriber to a ResultCallback while driving a LoadingHandler. onStart posts
 * message 1, and completion or error posts message 2 and then drops the handler. Each item or
 * failure is forwarded to the callback, and network-level exceptions also build a
 * NetworkErrorDialog. The subscriber passes itself to LoadingHandler as its CancelCallback, and
 * onCancel unsubscribes it.
 */
package com.pritator.tsb.network.callback;

import android.content.Context;
import android.util.Log;

import com.pritator.tsb.network.dialog.NetworkErrorDialog;

import com.pritator.tsb.network.loading2.CancelCallback;
import com.pritator.tsb.network.loading2.LoadingHandler;

import rx.Subscriber;

import java.net.BindException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ProgressSubscriber<T> extends Subscriber<T> implements CancelCallback {
    private LoadingHandler loadingHandler;
    private ResultCallback<T> callback;
    private Context context;
    /**
     * Custom dialog texts, set only by the text constructor; when networkText is null, onError
     * uses the dialog's two-argument constructor instead.
     */
    private String networkText;
    private String secondaryText;
    /**
     * Passed to NetworkErrorDialog in onError. Constructors that take a cancelable flag differ in
     * whether it is stored here or handed to the LoadingHandler.
     */
    private boolean cancelable = false;
    /**
     * When false, onError still builds the dialog for network errors but never shows it; the
     * callback is notified either way.
     */
    private boolean showDialog = true;



    /**
     * Stores cancelable for the error dialog only; the loading handler is created with true and a
     * null message.
     */
    public ProgressSubscriber(boolean cancelable, Context context, ResultCallback<T> callback) {
        this.callback = callback;
        this.context = context;
        this.cancelable = cancelable;
        this.loadingHandler = new LoadingHandler(context, null, true, this, true);
    }






    /**
     * Here cancelable goes to LoadingHandler, so this field keeps its default false and the error
     * dialog receives false.
     */
    public ProgressSubscriber(Context context, boolean cancelable, ResultCallback<T> callback) {
        this.callback = callback;
        this.context = context;
        this.loadingHandler = new LoadingHandler(context, null, cancelable, this, true);
    }

    public ProgressSubscriber(Context context, ResultCallback<T> callback) {
        this.callback = callback;
        this.context = context;
        this.loadingHandler = new LoadingHandler(context, null, true, this, true);
    }


    public ProgressSubscriber(Context context, ResultCallback<T> callback, boolean show) {
        this.callback = callback;
        this.context = context;
        this.showDialog=show;
        this.loadingHandler = new LoadingHandler(context, null, true, this, true);
    }


    public ProgressSubscriber(boolean cancelable, Context context, ResultCallback<T> callback, boolean show) {
        this.callback = callback;
        this.context = context;
        this.cancelable = cancelable;
        this.showDialog=show;
        this.loadingHandler = new LoadingHandler(context, null, true, this, true);
    }


    /**
     * message is handed to LoadingHandler as given, where the other constructors pass null.
     */
    public ProgressSubscriber(boolean cancelable, Object message, Context context, ResultCallback<T> callback) {
        this.callback = callback;
        this.context = context;
        this.cancelable = cancelable;
        this.loadingHandler = new LoadingHandler(context,message, true, this, true);
    }








    public ProgressSubscriber(Context context, String networkText, String secondaryText, ResultCallback<T> callback) {
        this.callback = callback;
        this.context = context;
        this.networkText = networkText;
        this.secondaryText = secondaryText;
        this.loadingHandler = new LoadingHandler(context, null, true, this, true);
    }



    public ProgressSubscriber(boolean cancelable, Object message, Context context, ResultCallback<T> callback,boolean show) {
        this.callback = callback;
        this.context = context;
        this.cancelable = cancelable;
        this.showDialog=show;
        this.loadingHandler = new LoadingHandler(context,message, true, this, true);
    }

    /**
     * Does nothing once dismissLoading has run, because the handler is null from then on.
     */
    private void showLoading() {
        if (loadingHandler != null) {
            loadingHandler.obtainMessage(1).sendToTarget();
        }
    }


    private void dismissLoading() {
        if (loadingHandler != null) {
            loadingHandler.obtainMessage(2).sendToTarget();
            // Clearing the reference turns any later call into a no-op, so message 2 is posted at
            // most once per subscriber.
            loadingHandler = null;
        }
    }

    @Override
    public void onCancel() {
        // The guard skips a second unsubscribe; unsubscribing detaches this subscriber from the
        // chain but posts no dismiss message.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    @Override
    public void onStart() {
        // onStart runs on the thread that called subscribe, not on the observeOn scheduler, so the
        // request is posted to the handler as a message.
        showLoading();
    }

    @Override
    public void onCompleted() {
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        // Dismissed first, so the loading state is cleared before any error dialog is built or the
        // callback runs.
        dismissLoading();
        Log.e(ProgressSubscriber.class.getName(), e.toString());
        // Only these connection-level exception types get a dialog. For example, a
        // SocketTimeoutException shows it, while a Gson parse exception goes straight to
        // onFailure.
        if (e instanceof SocketTimeoutException
                || e instanceof ConnectException
                || e instanceof BindException
                || e instanceof NoRouteToHostException
                || e instanceof UnknownHostException
                || e instanceof ProtocolException) {
            NetworkErrorDialog networkErrorDialog;
            Log.d("tester","netWorkText==="+networkText);
            if (networkText != null) {
                networkErrorDialog = new NetworkErrorDialog(context, cancelable, networkText, secondaryText);
            } else {
                networkErrorDialog = new NetworkErrorDialog(context, cancelable);
            }
            if (showDialog){
                networkErrorDialog.show();
            }

            // The callback hears about the failure in both branches; the dialog is an extra step
            // for network errors.
            if (callback != null) {
                callback.onFailure(e);
            }
        } else {
            if (callback != null) {
                callback.onFailure(e);
            }
        }
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {
        // Each emitted item is forwarded as it arrives; the loading state stays until onCompleted
        // or onError.
        if (callback != null) {
            callback.onSuccess(t);
        }
    }
}

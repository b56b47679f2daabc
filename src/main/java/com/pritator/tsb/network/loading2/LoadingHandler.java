/*
 * Shows and hides one loading dialog in response to messages posted to it. It uses Handler's
 * no-argument constructor, so messages run on the looper of the thread that created it. The
 * context must be an Activity, because both the show and dismiss paths cast it. showProgress and
 * dismissProgress share the progressDialog field, which is non-null while a dialog exists, so
 * repeated show messages do not stack dialogs.
 */
package com.pritator.tsb.network.loading2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pritator.tsb.network.R;

public class LoadingHandler extends Handler {

    private Context context;
    /**
     * Either a string resource id or a CharSequence; see setTipText.
     */
    private Object tip;
    private boolean showLoading, cancelable;
    private ProgressDialog progressDialog;
    private CancelCallback cancelCallback;

    public LoadingHandler(Context context, Object tip, boolean showLoading, CancelCallback cancelCallback, boolean cancelable) {
        this.context = context;
        this.tip = tip;
        this.showLoading = showLoading;
        this.cancelCallback = cancelCallback;
        this.cancelable = cancelable;
    }

    private void showProgress() {
        if (showLoading && progressDialog == null && this.context != null) {
            try {
                progressDialog = new ProgressDialog(this.context, R.style.Custom_Progress);
                View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_all_loading, null, false);
                TextView tipText = (TextView) view.findViewById(R.id.tv_all_load);
                setTipText(tipText, tip);
                progressDialog.setCancelable(cancelable);
                progressDialog.setCanceledOnTouchOutside(false);
                // The cancel listener is installed only for cancelable dialogs, and in that case
                // cancelCallback must be non-null or the cancel throws.
                if (cancelable) {
                    progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            cancelCallback.onCancel();
                        }
                    });
                }
                if (this.context != null && !((Activity) this.context).isFinishing() && !progressDialog.isShowing()) {
                    // The layout is set after show() because the dialog builds its own default
                    // content when it is first shown, which would replace a view set earlier.
                    progressDialog.show();
                    progressDialog.setContentView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setTipText(View view, Object text) {
        if (view != null && text != null) {
            // A non-zero Integer is taken as a string resource id, for example R.string.tip_load,
            // and a CharSequence is shown as is. Anything else, including 0, leaves the layout's
            // text.
            if (text instanceof Integer && (Integer) text != 0) {
                ((TextView) view).setText((Integer) text);
            } else if (text instanceof CharSequence) {
                ((TextView) view).setText((CharSequence) text);
            }
        }
    }

    private void dismissProgress() {
        if (showLoading) {
            try {
                if (this.context != null && !((Activity) this.context).isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    // Clearing the field lets the next show message build a fresh dialog.
                    progressDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 1: show the loading dialog, 2: hide it
            case 1:
                if (showLoading) {
                    showProgress();
                }
                break;
            case 2:
                dismissProgress();
                break;
        }
    }
}

/*
 * Base activity with shared helpers: platform version checks, a confirm dialog, one progress
 * dialog that is created on first use and then reused, and a status-bar setup that differs by
 * Android version.
 */
package com.solvodor.facedetectlib.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class XSActivity extends Activity {

    // Progress dialog for do time-consuming work, like communicating
    private ProgressDialog progressDialog = null;

    public static boolean isKitKatOrLater() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
    }

    public static boolean isLollipopOrLater() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    /**
     * The positive button, labelled confirm, runs listener; the neutral cancel button has no
     * listener and only closes the dialog.
     */
    protected void showConfirmDialog(String msg, final Context context, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("确定", listener).setNeutralButton("取消", null).create().show();
    }

    /**
     * Show the progress dialog
     *
     * @param title the title
     * @param msg   the message
     */
    protected void showProgressDialog(String title, String msg) {
        // Created once per activity and kept. Touches outside it do not dismiss it, so
        // dismissProgressDialog has to be called.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // A null or empty title leaves any title from an earlier call in place, as happens with
        // showCommunicatingProgress.
        if (title != null && !title.isEmpty()) {
            progressDialog.setTitle(title);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    protected void setTransparentStatusBar(boolean needStatusBarTransparent) {
        if (needStatusBarTransparent) {
            // From KitKat up to Lollipop only the translucent status flag is used. From Lollipop
            // on, content draws under the bar and the bar itself is painted transparent.
            if (XSActivity.isKitKatOrLater() && !XSActivity.isLollipopOrLater()) {
                WindowManager.LayoutParams winParams = getWindow().getAttributes();
                getWindow().addFlags(winParams.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else if (XSActivity.isLollipopOrLater()) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lays the content out behind the status bar,
                // and DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take
                // effect.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /**
     * Show the communicating progress dialog
     */
    protected void showCommunicatingProgress() {
        showProgressDialog(null, "通讯中...");
    }

    /**
     * Dismiss the progress dialog
     */
    protected void dismissProgressDialog() {
        // Does nothing if no dialog was ever shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

/*
 * Dialog showing a centred ProgressBar that a touch outside it does not dismiss, using the
 * progress_dialog style as its default theme.
 */
package com.pritator.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * 加载提示框
 *
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {

        this(context, R.style.progress_dialog);
        configureWindow();
    }

    public LoadingDialog(Context context, int theme) {

        super(context, theme);
        configureWindow();
    }

    public static LoadingDialog create(Context context) {

        return new LoadingDialog(context);
    }

    /**
     * Content is set here, so a later setContentView by a caller, as in
     * BaseActivity.showProgressDialog, replaces the spinner.
     */
    private void configureWindow() {

        setContentView(new ProgressBar(getContext()));
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
    }
}

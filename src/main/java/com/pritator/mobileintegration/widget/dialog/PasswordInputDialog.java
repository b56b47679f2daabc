/*
 * Shows a password-entry dialog that back presses and outside touches cannot close. The only close
 * action set up here is the delete view, which cancels the dialog and, when finishOnCancel is set,
 * also finishes the hosting Activity. The soft keyboard is requested to stay visible while the
 * dialog has focus.
 */
package com.pritator.mobileintegration.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.widget.PasswordInputView;

public class PasswordInputDialog extends AlertDialog implements View.OnClickListener {
    private PasswordInputView passwordInput;
    private TextView errorView;
    private TextView amountView;
    private boolean finishOnCancel = true;
    private Context context;

    /**
     * When finishOnCancel is true, context must be an Activity, because onClick casts it to one.
     */
    public PasswordInputDialog(Context context, boolean finishOnCancel) {
        super(context, R.style.style_dialog);
        this.context = context;
        this.finishOnCancel = finishOnCancel;
    }

    /**
     * Returns null until onCreate has run during the first show().
     */
    public PasswordInputView getPasswordInput() {
        return passwordInput;
    }

    public TextView getAmountView() {
        return amountView;
    }

    @Override
    public void onClick(View v) {
        cancel();
        dismiss();
        if (finishOnCancel)
            ((Activity) context).finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_passward);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView tvDelete = (TextView) findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(this);
        passwordInput = (PasswordInputView) findViewById(R.id.piv_password);
        errorView = (TextView) findViewById(R.id.tv_error);
        amountView = (TextView) findViewById(R.id.tv_amount);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its content has no text editor, which keeps
        // the soft keyboard from this window; clearing it lets the keyboard attach for the
        // password view.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


}

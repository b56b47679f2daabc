/*
 * Modal dialog with a single button that closes it and, optionally, the activity that owns it. The
 * texts come from the layout unless the four-argument constructor supplies them.
 */
package com.pritator.tsb.network.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pritator.tsb.network.R;

public class NetworkErrorDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private String buttonText, tipText;
    /**
     * When true, the context passed in must be an Activity, since onClick casts it in order to
     * finish it.
     */
    private boolean finishOnClick = true;

    private TextView tipView;

    public NetworkErrorDialog(Context context, boolean finishOnClick) {
        super(context, R.style.style_dialog);
        this.context = context;
        this.finishOnClick = finishOnClick;
    }

    public NetworkErrorDialog(Context context, boolean finishOnClick, String buttonText, String tipText) {
        super(context, R.style.style_dialog);
        this.context = context;
        this.buttonText = buttonText;
        this.tipText = tipText;
        this.finishOnClick = finishOnClick;
    }

    @Override
    public void onClick(View v) {
        cancel();
        dismiss();
        if (finishOnClick) {
            ((Activity)context).finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_network_error);

        // With back presses and outside touches disabled, the button is the only way to close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView textView = (TextView) findViewById(R.id.btn_network_error);
        tipView = (TextView) findViewById(R.id.tv_tip);

        // Both texts are applied only when a button text was given, so the two-argument
        // constructor leaves the layout's own texts.
        if (buttonText != null) {
            textView.setText(buttonText);
            tipView.setText(tipText);
        }

        textView.setOnClickListener(this);
    }

}

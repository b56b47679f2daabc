/*
 * Shows a one-button prompt with an optional icon and a message. Callers configure it through the
 * nested Builder, which writes into a single dialog instance and returns that instance from
 * create(). The view references are found in onCreate, which runs inside the first show(), so
 * show() applies the stored icon, text and listener only after super.show(). Without a listener of
 * its own, the button just cancels the dialog.
 */
package com.pritator.mobileintegration.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

/**
 * 描    述：单按钮提示框
 */
public class SingleButtonDialog extends Dialog {
    private ImageView iconView;
    private TextView contentView;
    private Button confirmButton;

    private View.OnClickListener cancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            SingleButtonDialog.this.cancel();
        }
    };

    /**
     * content and buttonText each accept an Integer string resource id or a CharSequence; apply()
     * ignores other types and null.
     */
    private Object content;        // 默认为空
    private Object buttonText;

    private boolean showIcon = true;
    /**
     * -1 means no resource was set; apply() then tries iconBitmap and finally falls back to the
     * default drawable.
     */
    private int iconRes = -1;
    private Bitmap iconBitmap = null;

    private View.OnClickListener confirmListener = cancelListener;

    /**
     * Called on every show(), so values set through the Builder after create() are picked up on
     * the next show.
     */
    private void apply(final SingleButtonDialog dialog) {
        if (showIcon) {
            if (iconRes != -1) {
                iconView.setImageResource(iconRes);
            } else if (iconBitmap != null) {
                iconView.setImageBitmap(iconBitmap);
            } else { // 默认
                iconView.setImageResource(R.drawable.ic_failed);
            }
        } else {
            iconView.setVisibility(View.GONE);
        }

        if (content != null) {
            if (content instanceof Integer) {
                dialog.contentView.setText((Integer) content);
            } else if (content instanceof CharSequence) {
                dialog.contentView.setText((CharSequence) content);
            }
        }

        if (buttonText != null) {
            if (buttonText instanceof Integer) {
                dialog.confirmButton.setText((Integer) buttonText);
            } else if (buttonText instanceof CharSequence) {
                dialog.confirmButton.setText((CharSequence) buttonText);
            }
        }

        dialog.confirmButton.setOnClickListener(confirmListener);
    }

    public SingleButtonDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_btn);
        iconView = (ImageView) findViewById(R.id.iv_s_dialog_icon);
        contentView = (TextView) findViewById(R.id.tv_s_dialog_content);
        confirmButton = (Button) findViewById(R.id.btn_s_dialog_confirm);
    }

    @Override
    public void show() {
        super.show();
        // This must come after super.show(), because the view fields are only assigned in
        // onCreate.
        apply(this);
    }

    public static class Builder {
        private SingleButtonDialog dialog;

        public Builder(Context context) {
            dialog = new SingleButtonDialog(context);
            dialog.setCanceledOnTouchOutside(false);
            // The user cannot close the dialog by back press or outside touch, only through the
            // button.
            dialog.setCancelable(false);
        }

        public Builder setIconRes(int iconRes) {
            dialog.iconRes = iconRes;
            return this;
        }

        public Builder setContent(Object content) {
            dialog.content = content;
            return this;
        }

        /**
         * Replaces the default cancel action; if the new listener does not close the dialog,
         * nothing in the UI will.
         */
        public Builder setConfirmListener(View.OnClickListener listener) {
            dialog.confirmListener = listener;
            return this;
        }

        public Builder setButtonText(Object buttonText) {
            dialog.buttonText = buttonText;
            return this;
        }

        public SingleButtonDialog create() {
            return dialog;
        }
    }

}

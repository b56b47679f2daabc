/*
 * Shows a two-button prompt with an optional icon and a message. Callers configure it through the
 * nested Builder, which writes straight into the fields of one dialog instance and hands that same
 * instance back from create(). The views are only looked up in onCreate, which the platform runs
 * during the first show(). So show() calls super.show() first, and apply() then copies the stored
 * icon, texts and listeners onto the views. Each button cancels the dialog unless it is given a
 * listener of its own.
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
 * 描    述：双按钮提示框
 */
public class DoubleButtonDialog extends Dialog {
    private ImageView iconView;
    private TextView contentView;
    private Button leftButton;
    private Button rightButton;

    /**
     * Default action for both buttons; cancel() also dismisses the dialog, so a button left
     * unconfigured simply closes it.
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            DoubleButtonDialog.this.cancel();
        }
    };

    /**
     * Each text value holds either an Integer string resource id or a CharSequence; null or any
     * other type leaves the layout's own text in place.
     */
    private Object content;        // 默认为空
    private Object leftText;
    private Object rightText;

    private boolean showIcon = true;
    /**
     * -1 marks that no resource was chosen; apply() uses this resource first, then iconBitmap,
     * then the default drawable.
     */
    private int iconRes = -1;
    private Bitmap iconBitmap = null;

    private View.OnClickListener leftListener = cancelListener;
    private View.OnClickListener rightListener = cancelListener;

    /**
     * Runs on every show(), so values changed through the Builder after create() take effect the
     * next time the dialog is shown.
     */
    private void apply(final DoubleButtonDialog dialog) {
        if (showIcon) {
            if (iconRes != -1) {
                iconView.setImageResource(iconRes);
            } else if (iconBitmap != null) {
                iconView.setImageBitmap(iconBitmap);
            } else { // 默认
                iconView.setImageResource(R.drawable.ic_success);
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

        if (leftText != null) {
            if (leftText instanceof Integer) {
                dialog.leftButton.setText((Integer) leftText);
            } else if (leftText instanceof CharSequence) {
                dialog.leftButton.setText((CharSequence) leftText);
            }
        }

        if (rightText != null) {
            if (rightText instanceof Integer) {
                dialog.rightButton.setText((Integer) rightText);
            } else if (rightText instanceof CharSequence) {
                dialog.rightButton.setText((CharSequence) rightText);
            }
        }

        // A null listener from the Builder replaces the cancel default, leaving that button with
        // no click action.
        dialog.leftButton.setOnClickListener(leftListener);
        dialog.rightButton.setOnClickListener(rightListener);
    }

    public DoubleButtonDialog(Context context) {
        super(context, R.style.dialog);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_double_btn);
        iconView = (ImageView) findViewById(R.id.iv_d_dialog_icon);
        contentView = (TextView) findViewById(R.id.tv_d_dialog_content);
        leftButton = (Button) findViewById(R.id.btn_dialog_left);
        rightButton = (Button) findViewById(R.id.btn_dialog_right);
    }

    @Override
    public void show() {
        super.show();
        // This must follow super.show(): before the first show the view fields are still null,
        // because onCreate has not run yet.
        apply(this);
    }

    public static class Builder {
        private DoubleButtonDialog dialog;

        public Builder(Context context) {
            dialog = new DoubleButtonDialog(context);
            // Back presses and outside touches cannot close the dialog, so the user can close it
            // only through a button.
            dialog.setCanceledOnTouchOutside(false);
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
         * The listener replaces the left button's default cancel action, so closing the dialog is
         * then up to it.
         */
        public Builder setLeftButton(Object text, View.OnClickListener listener) {
            dialog.leftText = text;
            dialog.leftListener = listener;
            return this;
        }

        public Builder setShowIcon(boolean showIcon) {
            dialog.showIcon = showIcon;
            return this;
        }

        /**
         * Returns the instance built in the constructor; later setter calls on this Builder still
         * change it.
         */
        public DoubleButtonDialog create() {
            return dialog;
        }

        public Builder setRightButton(Object text, View.OnClickListener listener) {
            dialog.rightText = text;
            dialog.rightListener = listener;
            return this;
        }
    }

}

/*
 * Shows a date picker at the bottom of the screen. Builder collects the listener, button texts,
 * colors and cancelability; create() wraps the Builder; and each show(activity) builds a new
 * Dialog from the layout. Both buttons dismiss the dialog, but only confirm reads the DatePicker
 * and passes the zero-padded date to the listener. The dialog keeps the Builder itself, so setter
 * calls made on it after create() also affect later shows.
 */
package com.pritator.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.pritator.base.R;

import java.util.Locale;

/**
 * 底部弹出的日期选择框，用 Builder 设置按钮文字、颜色后 create()，再 show(activity)
 */
public class DatePickerDialog {

    /**
     * 确定选择时回调：year 四位，month、day 两位（不足补0），time 为 yyyy-MM-dd
     */
    public interface OnDateSelectedListener {
        void onDateSelected(String year, String month, String day, String time);
    }

    /**
     * All display options are read from the Builder when show() runs, not when create() runs.
     */
    private final Builder builder;

    private DatePickerDialog(Builder builder) {
        this.builder = builder;
    }

    /**
     * 在 activity 上显示，activity 正在结束时不显示
     */
    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The view is inflated without a parent, so its root layout params come from
        // setContentView on the dialog.
        final Dialog dialog = new Dialog(activity, R.style.style_dialog);
        View view = View.inflate(activity, R.layout.base_dialog_date_picker, null);
        final DatePicker picker = (DatePicker) view.findViewById(R.id.dp_date_picker);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_date_picker_cancel);
        TextView confirmView = (TextView) view.findViewById(R.id.tv_date_picker_confirm);
        cancelView.setText(builder.cancelText);
        cancelView.setTextColor(builder.cancelColor);
        confirmView.setText(builder.confirmText);
        confirmView.setTextColor(builder.confirmColor);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so it is already closed even
                // if the listener throws.
                dialog.dismiss();
                String year = String.valueOf(picker.getYear());
                // DatePicker months are zero-based, hence +1. Locale.US keeps ASCII digits
                // whatever the device locale; for example, month index 2 becomes "03".
                String month = String.format(Locale.US, "%02d", picker.getMonth() + 1);
                String day = String.format(Locale.US, "%02d", picker.getDayOfMonth());
                // A null listener is allowed; confirm then only closes the dialog.
                if (builder.listener != null) {
                    builder.listener.onDateSelected(year, month, day, year + "-" + month + "-" + day);
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(builder.cancelable);
        // One flag controls both the back key and outside touches.
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        Window window = dialog.getWindow();
        // Bottom gravity with full width makes the dialog span the screen along its lower edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public static class Builder {
        /**
         * The listener is fixed at construction; there is no setter for it.
         */
        private final OnDateSelectedListener listener;
        private boolean cancelable = true;
        private String cancelText;
        private String confirmText;
        private int cancelColor;
        private int confirmColor;

        public Builder(Context context, OnDateSelectedListener listener) {
            this.listener = listener;
            this.cancelText = context.getString(R.string.btn_cancel);
            this.confirmText = context.getString(R.string.btn_confirm);
            // Default colors are read once, when the Builder is constructed.
            this.cancelColor = context.getResources().getColor(R.color.c_black_03);
            this.confirmColor = context.getResources().getColor(R.color.c_blue);
        }

        /**
         * 点击返回键或框外时是否关闭
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setConfirmColor(int confirmColor) {
            this.confirmColor = confirmColor;
            return this;
        }

        /**
         * One Builder can create several dialogs, and they all share its current settings.
         */
        public DatePickerDialog create() {
            return new DatePickerDialog(this);
        }
    }
}

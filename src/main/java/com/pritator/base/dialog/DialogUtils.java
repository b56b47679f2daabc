/*
 * Builds and immediately shows platform AlertDialogs for common prompts: a single confirm button,
 * confirm/cancel, titled two-button, colored title, and icon-with-message layouts. Public methods
 * either chain AlertDialog.Builder calls directly or start from twoButtonBuilder, which the titled
 * variants extend with a plain or custom title before show(). The icon variants replace the
 * message with a view built by iconMessageView. dp converts density-independent sizes for all
 * padding set in code. Nothing is kept between calls: each call creates a new dialog, so the
 * Context passed in must be able to host a window.
 */
package com.pritator.base.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.base.R;

/**
 * 常用提示框。按钮的监听可为null，此时点击只关闭对话框
 */
public class DialogUtils {

    /**
     * 只有“确定”按钮的提示框
     */
    public static void showConfirmDialog(Context context, String message,
                                         DialogInterface.OnClickListener listener) {
        // With setCancelable(false), the back key and outside touches do not dismiss the dialog,
        // so only the button closes it.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.btn_confirm, listener)
                .show();
    }

    /**
     * 只有“确定”按钮的提示框，内容为字符串资源
     */
    public static void showMessageDialog(Context context, int messageRes,
                                         DialogInterface.OnClickListener listener) {
        // The resource is resolved to text first so the single-button path stays in
        // showConfirmDialog.
        showConfirmDialog(context, context.getString(messageRes), listener);
    }

    /**
     * “确定”“取消”两个按钮的提示框
     */
    public static void showConfirmCancelDialog(Context context, String message,
                                               DialogInterface.OnClickListener confirmListener,
                                               DialogInterface.OnClickListener cancelListener) {
        // Unlike the other variants, this dialog stays cancelable, so back or an outside touch can
        // dismiss it without calling either listener.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.btn_confirm, confirmListener)
                .setNegativeButton(R.string.btn_cancel, cancelListener)
                .show();
    }

    /**
     * 带标题的两个按钮的提示框，标题为空时不显示标题
     */
    public static void showTitleDialog(Context context, String title, String message,
                                       int positiveRes, int negativeRes,
                                       DialogInterface.OnClickListener positiveListener,
                                       DialogInterface.OnClickListener negativeListener) {
        // The shared builder is non-cancelable and has both buttons; the title is added afterwards
        // only when present.
        AlertDialog.Builder builder = twoButtonBuilder(context, message, positiveRes, negativeRes,
                positiveListener, negativeListener);
        // TextUtils.isEmpty treats both null and "" as empty, so the dialog gets no title area
        // instead of a blank one.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }

    /**
     * 同 showTitleDialog，标题用指定颜色显示
     */
    public static void showTitleTwoButtonDialog(Context context, String title, int titleColor,
                                                String message, int positiveRes, int negativeRes,
                                                DialogInterface.OnClickListener positiveListener,
                                                DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = twoButtonBuilder(context, message, positiveRes, negativeRes,
                positiveListener, negativeListener);
        if (!TextUtils.isEmpty(title)) {
            // A custom TextView replaces the stock title so its color can be set. The padding is
            // 16dp on the left, top and right and 0 below, which keeps the title close to the
            // message.
            TextView titleView = new TextView(context);
            int padding = dp(context, 16);
            titleView.setPadding(padding, padding, padding, 0);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setTextColor(titleColor);
            titleView.setText(title);
            builder.setCustomTitle(titleView);
        }
        builder.show();
    }

    /**
     * activity 未结束时才显示（异步回调中使用）
     */
    public static void showDialogIfActive(String title, String message, int positiveRes, int negativeRes,
                                          DialogInterface.OnClickListener positiveListener,
                                          DialogInterface.OnClickListener negativeListener,
                                          Activity activity) {
        // A finishing Activity should not host a new window, so callbacks that arrive late go
        // through this check; a null activity does nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The Activity also serves as the Context for the dialog.
        showTitleDialog(activity, title, message, positiveRes, negativeRes,
                positiveListener, negativeListener);
    }

    /**
     * 图标加文字、一个按钮的提示框
     */
    public static void showIconButtonDialog(Context context, String message, int iconRes,
                                            String buttonText,
                                            DialogInterface.OnClickListener listener) {
        // The icon layout takes the place of setMessage, and the button label is a String here
        // rather than a resource id.
        new AlertDialog.Builder(context)
                .setView(iconMessageView(context, message, iconRes))
                .setCancelable(false)
                .setPositiveButton(buttonText, listener)
                .show();
    }

    /**
     * 图标加文字、两个按钮的提示框，第一个按钮在右（确认位），第二个在左
     */
    public static void showIconTwoButtonDialog(Context context, String message, int iconRes,
                                               String firstText, String secondText,
                                               DialogInterface.OnClickListener firstListener,
                                               DialogInterface.OnClickListener secondListener) {
        // The platform places the positive button in the confirm position, so
        // firstText/firstListener go there and the second pair takes the negative slot.
        new AlertDialog.Builder(context)
                .setView(iconMessageView(context, message, iconRes))
                .setCancelable(false)
                .setPositiveButton(firstText, firstListener)
                .setNegativeButton(secondText, secondListener)
                .show();
    }

    /**
     * Returns the builder without showing it so callers can still add a title before show().
     */
    private static AlertDialog.Builder twoButtonBuilder(Context context, String message,
                                                        int positiveRes, int negativeRes,
                                                        DialogInterface.OnClickListener positiveListener,
                                                        DialogInterface.OnClickListener negativeListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveRes, positiveListener)
                .setNegativeButton(negativeRes, negativeListener);
    }

    /**
     * Builds a vertical, horizontally centered column with the icon on top and the message below
     * it after a 12dp gap. Padding is 20dp on the sides and top and 0 at the bottom, where the
     * button bar follows.
     */
    private static LinearLayout iconMessageView(Context context, String message, int iconRes) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(context, 20);
        layout.setPadding(padding, padding, padding, 0);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        layout.addView(icon);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, dp(context, 12), 0, 0);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setText(message);
        layout.addView(text);
        return layout;
    }

    private static int dp(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 20dp at density
        // 1.5 gives 30.0 + 0.5, which truncates to 30; 16dp at 2.75 gives 44.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

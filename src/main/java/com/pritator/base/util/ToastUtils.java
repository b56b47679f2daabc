/*
 * Shows toasts. Plain text reuses one shared Toast, so quick successive messages replace each
 * other instead of queueing. That shared Toast is built from the application context, so the
 * static field holds no Activity. The custom-layout variants inflate their own view, cancel the
 * shared toast first, then show a fresh Toast that is not kept.
 */
package com.pritator.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritator.base.R;

/**
 * Toast封装
 */
public class ToastUtils {

    /**
     * Null until the first plain show. The custom variants cancel it but leave the reference in
     * place.
     */
    private static Toast toast = null;

    /**
     * 用Toast显示文本
     *
     * @param context  上下文
     * @param resource 需要显示的文本资源
     */
    public static void show(Context context, int resource) {
        // The string id is resolved with the resources of the context passed in.
        show(context, context.getResources().getString(resource));
    }

    /**
     * 用Toast显示文本
     *
     * @param context  上下文
     * @param resource 需要显示的文本内容
     */
    public static void show(Context context, CharSequence resource) {
        show(context, resource, Toast.LENGTH_SHORT);
    }

    /**
     * 用Toast显示文本
     *
     * @param context  上下文
     * @param resource 需要显示的文本内容
     */
    public static void show(Context context, CharSequence resource, int miao) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), resource, miao);
        } else {
            // Reuse only swaps text and duration, so a toast already on screen is updated rather
            // than stacked.
            toast.setText(resource);
            toast.setDuration(miao);
        }
        toast.show();
    }

    /**
     * 显示自定义图标（居中）
     *
     * @param context   上下文
     * @param resource  文本
     * @param miao      时间
     * @param drawable
     */
    public static void showWithIcon(Context context, CharSequence resource, int miao, Drawable drawable) {
        // The inflated layout must contain tv_text and iv_tip; the drawable is set as the icon's
        // background, not its image source.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_cancle, null);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        ImageView iv_tip = (ImageView) view.findViewById(R.id.iv_tip);
        tv_text.setText(resource);
        iv_tip.setBackground(drawable);
        if (toast != null) {
            // Hides the shared text toast so it does not overlap the custom one.
            toast.cancel();
        }
        Toast customToast = new Toast(context);
        customToast.setGravity(Gravity.CENTER, 0, 0);
        customToast.setDuration(miao);
        customToast.setView(view);
        customToast.show();
    }

    /**
     * 显示顶部Toast
     * @param context
     * @param resource
     * @param miao
     */
    public static void showCustom(Context context, CharSequence resource, int miao) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_custom, null);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        tv_text.setText(resource);
        if (toast != null) {
            toast.cancel();
        }
        Toast customToast = new Toast(context);
        // Horizontally centered near the top, offset 200 pixels down.
        customToast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 200);
        customToast.setDuration(miao);
        customToast.setView(view);
        customToast.show();
    }

}

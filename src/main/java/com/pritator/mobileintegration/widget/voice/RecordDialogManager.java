/*
 * Manages the floating hint shown while a record button is held. show() creates and shows a new
 * non-cancelable Dialog from a layout and caches its icon, volume and hint views. showRecording(),
 * showCancel(), showTooShort() and setVolume() restyle those views only while that dialog is
 * showing, so calls before show() or after dismiss() do nothing.
 */
package com.pritator.mobileintegration.widget.voice;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

/**
 * 按钮对应的录音提示框 管理者 （提示信息）
 *
 */

public class RecordDialogManager {

    private ImageView iconView;
    private ImageView volumeView;
    private TextView hintView;
    private Context context;
    private Dialog dialog;

    public RecordDialogManager(Context context) {
        this.context = context;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Dropping the reference makes every later update a no-op until the next show().
            dialog = null;
        }
    }

    public void showRecording(int id) {
        if (dialog != null && dialog.isShowing()) {
            iconView.setVisibility(View.VISIBLE);
            volumeView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.recorder);
            hintView.setText(id);
        }
    }

    public void show(String hint) {
        // Each call builds a fresh dialog and replaces the cached view references.
        dialog = new Dialog(context, R.style.Theme_audioDialog);
        // 获得dialog的view:
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_manager, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        iconView = (ImageView) dialog.findViewById(R.id.dialog_icon);
        volumeView = (ImageView) dialog.findViewById(R.id.dialog_voice);
        hintView = (TextView) dialog.findViewById(R.id.recorder_dialogtext);
        hintView.setText(hint);
        dialog.show();
    }

    public void showCancel(int id) {
        if (dialog != null && dialog.isShowing()) {
            iconView.setVisibility(View.VISIBLE);
            // The volume image is hidden in the cancel and too-short states and shown again by
            // showRecording().
            volumeView.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.cancel);
            hintView.setText(id);
        }
    }

    public void showTooShort(int id) {
        if (dialog != null && dialog.isShowing()) {
            iconView.setVisibility(View.VISIBLE);
            volumeView.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.voice_to_short);
            hintView.setText(id);
        }
    }

    public void setVolume(int level) {
        if (dialog != null && dialog.isShowing()) {
            // Looks up a drawable named "v" plus the level, so level 3 resolves to v3;
            // getIdentifier returns 0 when no such drawable exists.
            int resId = context.getResources().getIdentifier("v" + level, "drawable", context.getPackageName());
            volumeView.setImageResource(resId);
        }
    }

}

/*
 * Shows the failure result of a voiceprint collection or verification and offers to retry or to
 * close. The ceri_Type extra read in initView chooses both the message here and the title in
 * initTitleBar. Retry only finishes this screen, while close calls
 * BaseApplication.finishActivities.
 */
package com.pritator.mobileintegration.activity.demo;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.databinding.ActivityApplyFailedBinding;

/**
 * Result screen after a failed voiceprint step. The "ceri_Type" extra chooses between the
 * collection wording and the verification wording, as on CeritificationSucceedActivity.
 */
public class CeritificationFailedActivity extends BaseActivity {
    private ActivityApplyFailedBinding binding;
    private String ceriType;

    @Override
    public void initTitleBar(TitleBar titleBar) {
        if ("collect".equals(ceriType)) {
            titleBar.setTitle("声纹采集");
        } else {
            titleBar.setTitle("声纹认证");
        }
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        ceriType = intent.getStringExtra("ceri_Type");
        BaseApplication.addActivity(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_apply_failed);
        // Any ceri_Type other than "collect", including a missing extra, gets the verification
        // wording.
        binding.tvApplyFailedMsg.setText("collect".equals(ceriType) ? "很遗憾，采集失败！" : "很遗憾，认证失败！");
        // The shared failure layout's single back button is hidden and replaced by the two-button
        // row relabelled as close and re-record.
        binding.btnBack.setVisibility(View.GONE);
        binding.llBtn.setVisibility(View.VISIBLE);
        binding.btnCancel.setText("关闭");
        binding.btnRetry.setText("重新录音");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recording screen stays open under this one, so retrying only goes back to it.
                if (v == binding.btnRetry) {
                    finish();
                } else {
                    // Any click other than retry, which here is the close button, ends the whole
                    // registered flow instead of returning to the recorder.
                    BaseApplication.finishActivities();
                }
            }
        });
    }

    @Override
    public void handleEvent(EventMessage msg) {

    }
}

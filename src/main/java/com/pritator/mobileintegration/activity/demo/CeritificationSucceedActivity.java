/*
 * Shows the success screen after a voiceprint step, with its text and buttons chosen by the
 * "ceri_Type" intent extra. The value "collect" gets the collection message, hides the tip and
 * back button, and shows a bottom row labelled close and certify now. Any other value gets the
 * certification message. In the click listener, the home button closes every activity registered
 * with BaseApplication, and the restart button starts the recorder in verify mode with a fresh
 * eight-digit prompt.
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
import com.pritator.mobileintegration.activity.demo.recorder.RecorderManager;
import com.pritator.mobileintegration.databinding.ApplySuccessBinding;

public class CeritificationSucceedActivity extends BaseActivity {
    private ApplySuccessBinding binding;
    /**
     * Set from the intent in initView. initTitleBar also reads it, so it depends on initView
     * having run first, and a missing extra leaves it null.
     */
    private String ceriType;

    @Override
    public void initTitleBar(TitleBar titleBar) {
        if (ceriType.equals("collect")) {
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_apply_success);
        // Compared with ceriType.equals, so the extra must be present; every value except
        // "collect" takes the certification branch.
        if (ceriType.equals("collect")) {
            binding.succeed.setText("恭喜您，采集成功！");
            binding.tipTv.setVisibility(View.GONE);
            binding.backBtn.setVisibility(View.GONE);
            binding.btmLl.setVisibility(View.VISIBLE);
            binding.exit.setText("关闭");
            binding.reApply.setText("马上认证");
        } else {
            binding.succeed.setText("恭喜您，认证成功！");
            binding.tipTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_home:
                        BaseApplication.finishActivities();
                        break;
                    case R.id.btn_restart:
                        // The recorder receives a one-element array holding this prompt, so each
                        // restart verifies against a new random string.
                        String random8Data = generateRandomDigits(8);
                        String[] stringContent = new String[]{random8Data};
                        RecorderManager.getInstance().start(RecorderManager.MODE_VERIFY, stringContent, 0);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    public void successBackHome(View v) {
        BaseApplication.finishActivities();
    }

    @Override
    public void handleEvent(EventMessage msg) {

    }

    /**
     * 生成指定位数的随机数字串
     */
    private String generateRandomDigits(int length) {
        String digits = "";
        for (int index = 0; index < length; index++) {
            // Math.random() lies in [0, 1), so multiplying by 10 and truncating gives one digit
            // from 0 to 9 per pass. A length of 8 yields eight digits, and a leading 0 is kept, as
            // in "05938127".
            digits = digits + (int) (Math.random() * 10.0);
        }
        return digits.substring(0, digits.length());
    }
}

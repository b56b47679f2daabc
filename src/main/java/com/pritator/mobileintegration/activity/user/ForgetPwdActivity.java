/*
 * Runs the first step of password recovery: request an SMS code for a phone number, then check it
 * before moving on to the reset screen. The get-code button validates the number and calls
 * sendCaptcha. A success reply locks that button for sixty seconds through countDownTimer. The
 * next button validates phone and code through checkInput, and verifyCaptcha then asks the server
 * to check them. Success opens ResetPwdActivity with the phone under "accountPhone" and closes
 * this screen. Both requests send smsType "2" and channel "App".
 */
package com.pritator.mobileintegration.activity.user;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.PhoneUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.param.SendCaptchaParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

public class ForgetPwdActivity extends BaseActivity {
    private EditText phoneInput;
    private EditText codeInput;
    private TextView getCodeButton;
    /**
     * phone and captcha are filled by checkInput on each next click.
     */
    private String phone;
    private String captcha;
    /**
     * Holds the data of the last successful sendCaptcha reply as text.
     */
    private String captchaToken;

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.forget_password);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_forget_pwd);
        phoneInput = (EditText) findView(R.id.et_forget_mobile_num);
        codeInput = (EditText) findView(R.id.et_forget_code);
        getCodeButton = (TextView) findView(R.id.tv_forget_get_code);
        Button nextButton = (Button) findView(R.id.btn_forget_next);
        // The activity itself is the listener, and onClick tells the buttons apart by id.
        nextButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_forget_next:
                if (checkInput()) {
                    verifyCaptcha();
                }
                break;
            case R.id.tv_forget_get_code:
                // A blank number gets its own message first, so it never reaches isValidPhone.
                if(TextUtils.isEmpty(phoneInput.getText().toString().trim())){
                    ToastUtils.show(this,"请输入手机号码");
                }else if (!PhoneUtils.isValidPhone(phoneInput.getText().toString().trim())) {
                    ToastUtils.show(this, R.string.please_correct_mobile);
                } else {
                    sendCaptcha();
                }
                break;
        }
    }

    private boolean checkInput() {
        boolean checkSuccess = false;
        this.phone = phoneInput.getText().toString().trim();
        this.captcha = codeInput.getText().toString().trim();
        // Empty fields are reported before a bad number. For example, a valid phone with no code
        // shows the please-complete-info message.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(captcha)) {
            ToastUtils.show(this, R.string.please_complete_info);
        } else if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.show(this, R.string.please_correct_mobile);
        } else {
            checkSuccess = true;
        }
        return checkSuccess;
    }


    /**
     * 校验短信验证码
     */
    private void verifyCaptcha() {
        SendCaptchaParam param = new SendCaptchaParam();
        param.phone = phoneInput.getText().toString();
        param.captcha = codeInput.getText().toString();
        param.channelcode = "App";
        param.smsType ="2";
        ApiManager.getInstance().checkCaptcha(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                ReplyBaseResultBean bean = (ReplyBaseResultBean) t;
                if (bean.isSuccess()) {
                    // The trimmed phone goes to the reset screen to identify the account; finish
                    // drops this screen so back does not return to it.
                    Intent intent = new Intent(ForgetPwdActivity.this,ResetPwdActivity.class);
                    intent.putExtra("accountPhone",phoneInput.getText().toString().trim());
                    startActivity(intent);
                    finish();
                } else {
                    showToast(bean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }

    private void sendCaptcha() {
        SendCaptchaParam param = new SendCaptchaParam();
        param.channelcode = "App";
        param.phone = phoneInput.getText().toString();
        param.smsType ="2";// 忘记密码
        ApiManager.getInstance().sendCaptcha(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                ReplyBaseResultBean bean = (ReplyBaseResultBean) t;
                if (bean.isSuccess()) {
                    // The timer and the disabled state start only on a success reply. A failed
                    // send leaves the button usable for an immediate retry.
                    countDownTimer.start();
                    getCodeButton.setEnabled(false);
                    captchaToken = bean.data.toString();
                } else {
                    ToastUtils.show(context,bean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }

    /**
     * Counts sixty seconds in one-second ticks. onTick shows whole seconds left, so 59,999 ms left
     * shows 59. onFinish re-enables the button and restores its label.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setText(millisUntilFinished / 1000 + "秒后获取");
        }

        @Override
        public void onFinish() {
            getCodeButton.setEnabled(true);
            getCodeButton.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the button after the activity is destroyed.
        countDownTimer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}

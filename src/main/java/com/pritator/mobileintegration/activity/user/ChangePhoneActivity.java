/*
 * Changes the account's phone number through an SMS code, in two chained server steps. "Get code"
 * checks the number format and asks for a code (smsType "3"). On success it locks the button
 * behind a 60-second countdown. Confirm validates both fields, has the server check the code, and
 * only then saves the number with saveAccountInfo. After the save succeeds, the new number is
 * written into the cached "user_info" object and into CryptoStore, and the screen closes. initView
 * must run before initListener because the listener setup uses the views found there.
 */
package com.pritator.mobileintegration.activity.user;

import android.databinding.DataBindingUtil;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.PhoneUtils;
import com.pritator.base.util.PrefsUtils;
import com.pritator.base.util.StatusBarUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.databinding.ActivityChangePhoneBinding;
import com.pritator.mobileintegration.bean.UserInfoBean;
import com.pritator.mobileintegration.refresh.ObjectFileStore;
import com.pritator.mobileintegration.param.SaveAccountInfoParam;
import com.pritator.mobileintegration.param.SendCaptchaParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

public class ChangePhoneActivity extends BaseActivity {

    private TextView getCodeView;
    private EditText phoneInput;
    private EditText codeInput;
    private String phone;
    private String code;
    private ActivityChangePhoneBinding binding;
    private String captchaData;

    /**
     * 输入校验
     *
     * @return 输入是否有效
     */
    private boolean validateInput() {
        boolean result = false;

        // Stores the trimmed values in the phone and code fields as a side effect. The empty check
        // runs first, so a valid phone with an empty code shows the "complete info" toast and not
        // the format one.
        phone = phoneInput.getText().toString().trim();
        code = codeInput.getText().toString().trim();

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtils.show(this, R.string.please_complete_info);
        } else if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.show(this, R.string.please_correct_mobile);
        } else {
            result = true;
        }

        return result;
    }


    /**
     * Sends the number and the typed code with the same smsType "3" that requestCaptcha used.
     */
    private void verifyCaptcha() {
        SendCaptchaParam sendCaptchaParam = new SendCaptchaParam();
        sendCaptchaParam.phone = binding.etPhoneNum.getText().toString();
        sendCaptchaParam.accountId = CryptoStore.getIdCard(context);
        sendCaptchaParam.captcha = binding.etCode.getText().toString();
        sendCaptchaParam.channelcode = "App";
        sendCaptchaParam.smsType = "3";
        ApiManager.getInstance().checkCaptcha(sendCaptchaParam, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) result;
                if (replyBaseResultBean.isSuccess()) {
                    // The number is saved only after the server accepts the code, so a wrong code
                    // stops here with the server's message.
                    updatePhone();//修改手机号
                } else {
                    showToast(replyBaseResultBean.message);

                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }

    private void updatePhone() {
        SaveAccountInfoParam saveAccountInfoParam = new SaveAccountInfoParam();
        // The chained assignment fills the request and a final local that the callback can
        // capture. What gets stored locally is therefore the exact text that was sent, even if the
        // field is edited while the request runs.
        final String phoneNumber = saveAccountInfoParam.phone = binding.etPhoneNum.getText().toString();
        saveAccountInfoParam.channelcode = "App";
        saveAccountInfoParam.accountId = CryptoStore.getIdCard(context);
        ApiManager.getInstance().saveAccountInfo(saveAccountInfoParam, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) result;
                if (replyBaseResultBean.isSuccess()) {
                    ToastUtils.show(context, "修改成功");
                    // The cached profile and CryptoStore are updated only after the server
                    // confirms the save. ActivitySystemHelp rereads "user_info" in onResume and
                    // shows the new number.
                    UserInfoBean userInfoBean= (UserInfoBean) ObjectFileStore.readObject(ChangePhoneActivity.this,"user_info");
                    userInfoBean.phone = phoneNumber;
                    CryptoStore.savePhone(context,phoneNumber);
                    ObjectFileStore.writeObject(ChangePhoneActivity.this,userInfoBean,"user_info");
                    finish();
                } else {
                    ToastUtils.show(context, replyBaseResultBean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }

    private void requestCaptcha() {
        SendCaptchaParam sendCaptchaParam = new SendCaptchaParam();
        sendCaptchaParam.channelcode = "App";
        sendCaptchaParam.accountId = CryptoStore.getIdCard(context);
        sendCaptchaParam.phone = binding.etPhoneNum.getText().toString();
        sendCaptchaParam.smsType = "3";
        ApiManager.getInstance().sendCaptcha(sendCaptchaParam, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) result;
                if (replyBaseResultBean.isSuccess()) {
                    // The button stays disabled while the countdown runs, so no second code can be
                    // requested until onFinish enables it again.
                    binding.tvGetCode.setEnabled(false);
                    countDownTimer.start();
                    captchaData = replyBaseResultBean.data.toString();
                } else {
                    showToast(replyBaseResultBean.message);

                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }

    /**
     * 验证码倒计时
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            binding.tvGetCode.setText("" + millisUntilFinished / 1000 + "秒后获取");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button is enabled again and gets back its original
            // label.
            binding.tvGetCode.setEnabled(true);
            binding.tvGetCode.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further ticks from writing to the binding of an activity that has
        // been destroyed.
        countDownTimer.cancel();
    }

    @Override
    public void handleEvent(EventMessage object) {

    }

    @Override
    protected boolean isStatusBarImmersive() {
        // In work-login mode immersion follows whether setStatusBarDarkMode returns non-zero; in
        // all other cases it is true.
        if (PrefsUtils.getBoolean(context, "iswork_login")) {
            int result = 0;
            return StatusBarUtils.setStatusBarDarkMode(this) != result;
        } else {
            return true;
        }
    }

    @Override
    public void initTitleBar(TitleBar mTitleBar) {
        mTitleBar.setTitle(R.string.change_phone);
        if(PrefsUtils.getBoolean(context,"iswork_login")){
            mTitleBar.setTitleColor(getResources().getColor(R.color.c_black));
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
            mTitleBar.setLeftImageResource(R.drawable.ic_back_work);
            mTitleBar.setDividerColor(getResources().getColor(R.color.c_gray_01));
        }
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_phone);

        // phoneInput and codeInput are read by validateInput, and getCodeView gets its click
        // listener in initListener.
        phoneInput = (EditText) findView(R.id.et_change_phone_num);
        codeInput = (EditText) findView(R.id.et_change_phone_code);

        getCodeView = (TextView) findView(R.id.tv_change_phone_get_code);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // All three views send their clicks to this activity's onClick, which tells them apart by
        // view id.
        Button cancel = (Button) findView(R.id.btn_change_phone_cancel);
        Button determine = (Button) findView(R.id.btn_change_phone_determine);

        cancel.setOnClickListener(this);
        determine.setOnClickListener(this);

        getCodeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_phone_get_code://获取验证码
                // The same trim, non-empty and format check as validateInput's phone part; a
                // number that fails isValidPhone shows the toast and no code is requested.
                if (TextUtils.isEmpty(binding.etPhoneNum.getText().toString().trim()) || !PhoneUtils.isValidPhone(binding.etPhoneNum.getText().toString().trim())) {
                    ToastUtils.show(context, "请输入正确的手机号码");
                } else {
                    requestCaptcha();
                }
                break;
            case R.id.btn_change_phone_cancel://取消
                finish();
                break;
            case R.id.btn_change_phone_determine://确定
                // validateInput only checks the fields on the device; verifyCaptcha then starts
                // the server-side chain.
                if (validateInput()) {
                    verifyCaptcha();//修改手机号
                }
                break;
        }
    }

}

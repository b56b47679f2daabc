/*
 * Sets a new password for the account identified by the accountPhone extra. Save validates both
 * fields, hashes them with MD5 and sends them with the phone to the reset endpoint. On success the
 * server message is shown, the login screen opens and this screen finishes; on rejection the
 * message is shown and the screen stays. Cancel just finishes.
 */
package com.pritator.mobileintegration.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.PhoneUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.refresh.Md5Utils;
import com.pritator.mobileintegration.param.CheckAccountPwdParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

public class ResetPwdActivity extends BaseActivity {

    private EditText etNewPwd, etConfirmPwd;
    /**
     * Set by validateInput and read by submitNewPwd, so the save path must validate first.
     */
    private String newPwd;
    private String phone;

    @Override
    public void handleEvent(EventMessage msg) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.reset_pwd);
    }

    @Override
    public void initView() {

        setContentView(R.layout.activity_reset_pwd);

        etNewPwd = findView(R.id.et_reset_new_pwd);
        etConfirmPwd = findView(R.id.et_reset_confirm_pwd);
        // Null if the starting intent has no accountPhone extra, and that null is then sent as the
        // phone.
        phone = getIntent().getStringExtra("accountPhone");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        Button cancelBtn = findView(R.id.btn_reset_cancel);
        Button saveBtn = findView(R.id.btn_reset_save);

        cancelBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset_cancel:
                finish();
                break;
            case R.id.btn_reset_save:

                if(validateInput()){
                    submitNewPwd();
                }

                break;
        }
    }

    private void submitNewPwd() {

        CheckAccountPwdParam param = new CheckAccountPwdParam();
        param.accountPwd = Md5Utils.md5(newPwd);
        // The confirmation is read again from its field. validateInput has already required it to
        // equal newPwd, so both hashes match.
        param.reAccountPwd = Md5Utils.md5(etConfirmPwd.getText().toString().trim());
        param.phone = phone;
        ApiManager.getInstance().resetAccountPwd(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                final ReplyBaseResultBean reply = (ReplyBaseResultBean) result;
                if (reply.isSuccess()) {
                    // The server's message is shown for success and rejection alike.
                    ToastUtils.show(context, reply.message);
                    startNewActivity(UserLoginActivity.class);
                    finish();
                } else {
                    ToastUtils.show(context, reply.message);
                }
            }
            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }

    private boolean validateInput() {
        boolean result = false;
        newPwd = etNewPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();
        // Checks stop at the first failure: empty fields, then the password rule on each field,
        // then equality. Unlike registration, the fields are not cleared after a failure.
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            ToastUtils.show(this, R.string.please_complete_info);
        }else if(!PhoneUtils.isValidPassword(newPwd) || !PhoneUtils.isValidPassword(confirmPwd)){
            ToastUtils.show(this,"密码格式不正确");
        }else if(!newPwd.equals(confirmPwd)){
            ToastUtils.showCustom(context,"两次密码输入不一致",0);
        }else  {
            result = true;
        }

        return result;
    }
}

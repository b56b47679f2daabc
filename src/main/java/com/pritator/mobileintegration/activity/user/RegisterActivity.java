/*
 * Runs the person registration form. Tapping get-code checks the id number and mobile, asks the
 * server for an SMS code of type 1, and starts a 60-second countdown on that text only when the
 * server accepts. Submitting checks every field, has the server verify the typed captcha, and only
 * then sends the registration with an MD5-hashed password. The validated values are kept in fields
 * that the later network callbacks read, so each request relies on the validation that ran just
 * before it. On success the id number and name are stored and a dialog offers going home or to
 * login.
 */
package com.pritator.mobileintegration.activity.user;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.IdCardUtils;
import com.pritator.base.util.PhoneUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.MainActivity;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.api2.UserService;
import com.pritator.mobileintegration.bean.param.RegisterParam;
import com.pritator.mobileintegration.bean.param.SendSMSCodeParam;
import com.pritator.mobileintegration.refresh.MaskTransformation;
import com.pritator.mobileintegration.refresh.Md5Utils;
import com.pritator.mobileintegration.refresh.VerifyCodeTimer;
import com.pritator.mobileintegration.param.SendCaptchaParam;
import com.pritator.mobileintegration.widget.dialog.DoubleButtonDialog;
import com.pritator.mobileintegration.widget.dialog.SingleButtonDialog;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

public class RegisterActivity extends BaseActivity {

    private EditText etAccount, etName, etPwd, etConfirmPwd, etMobile, etCode;
    private TextView tvGetCode;
    /**
     * Recreated on every get-code request but started only in onSmsCodeResult, after the server
     * accepts.
     */
    private VerifyCodeTimer smsTimer;
    /**
     * Success dialog; the home and login listeners cancel it before leaving this screen.
     */
    private DoubleButtonDialog resultDialog;

    /**
     * Filled by validateSmsInput or validateForm and read by the request builders, so they hold
     * whatever the last validation read from the fields.
     */
    private String idNumber, accountName, password, mobile, captcha;

    /**
     * Error dialog built by showErrorDialog; relaunchListener dismisses it, and it exists whenever
     * that listener can fire, since only this dialog carries it.
     */
    private SingleButtonDialog dialog7;



    /**
     * Limits the id number field to digits and X in either case, with the phone keypad as input
     * type. For example, typing 1101 then x is accepted, while any other letter is dropped.
     */
    KeyListener idKeyListener = new NumberKeyListener() {
        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_PHONE;
        }

        @Override
        protected char[] getAcceptedChars() {
            char[] chars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'X', 'x'};
            return chars;
        }
    };

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.register);
    }

    @Override
    public void initView() {

        setContentView(R.layout.activity_user_register);

        etAccount = (EditText) findViewById(R.id.et_register_account);
        etAccount.setKeyListener(idKeyListener);
        etAccount.setTransformationMethod(new MaskTransformation(true));

        etName = (EditText) findViewById(R.id.et_register_name);
        etPwd = (EditText) findViewById(R.id.et_register_pwd);
        etConfirmPwd = (EditText) findViewById(R.id.et_register_confirm_pwd);
        etMobile = (EditText) findViewById(R.id.et_register_mobile);
        etCode = (EditText) findViewById(R.id.et_register_code);
        tvGetCode = (TextView) findViewById(R.id.tv_register_get_code);

        Button doneButton = (Button) findViewById(R.id.btn_submit_register);
        // The activity itself is the click listener for this button and for the get-code text, and
        // onClick dispatches by id.
        doneButton.setOnClickListener(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        tvGetCode.setOnClickListener(this);
    }

    @Override
    public void handleEvent(EventMessage msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_get_code:

                // Only the id number and mobile are needed for an SMS code, so the rest of the
                // form may still be empty.
                if (validateSmsInput()) {
                    requestSmsCode();
                }
                break;
            case R.id.btn_submit_register:

                if (validateForm()) {
                    // A complete, valid form goes to captcha verification first; the registration
                    // itself is sent from the captcha callback.
                    verifyCaptcha();
                }
                break;
        }
    }

    private boolean validateSmsInput() {
        boolean result = false;
        idNumber = etAccount.getText().toString().trim();
        mobile = etMobile.getText().toString().trim();
        // Checks the id number first, then the mobile. The first failure picks the toast, and the
        // mobile is not checked when the id fails.
        if (TextUtils.isEmpty(idNumber) || !IdCardUtils.isValidIdNumber(idNumber)) {
            ToastUtils.show(this, R.string.please_correct_id_num);
        } else if (TextUtils.isEmpty(mobile) || !PhoneUtils.isValidPhone(mobile)) {
            ToastUtils.show(this, R.string.please_correct_mobile);
        } else {
            result = true;
        }
        return result;
    }

    private boolean validateForm() {
        boolean result = false;
        idNumber = etAccount.getText().toString().trim();
        accountName = etName.getText().toString().trim();
        // Trimmed like the other inputs, so leading or trailing spaces never reach the hash.
        password = etPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();
        mobile = etMobile.getText().toString().trim();
        captcha = etCode.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure: any empty field, id number
        // format, the password rule, password match, then mobile format.
        if (TextUtils.isEmpty(idNumber) || TextUtils.isEmpty(accountName) ||
                TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPwd) ||
                TextUtils.isEmpty(mobile) || TextUtils.isEmpty(captcha)) {
            ToastUtils.show(this, R.string.please_complete_info);
        } else if (!IdCardUtils.isValidIdNumber(idNumber)) {
            ToastUtils.show(this, R.string.please_correct_id_num);
        } else if (!PhoneUtils.isValidPassword(password)) {
            ToastUtils.show(this, R.string.pwd_not_conform_specification);
            etPwd.setText("");
            etConfirmPwd.setText("");
            etPwd.requestFocus();
        } else if (!password.equals(confirmPwd)) {
            ToastUtils.showCustom(this,"两次密码输入不一致",0);
            etPwd.setText("");
            etConfirmPwd.setText("");
            etPwd.requestFocus();
        } else if (!PhoneUtils.isValidPhone(mobile)) {
            ToastUtils.show(this, R.string.please_correct_mobile);
            etMobile.requestFocus();
        } else {
            result = true;
        }
        return result;
    }

    private void requestSmsCode() {
        // A new 60000 ms timer tied to the get-code text. It is not started here, so a rejected
        // request leaves the text usable.
        smsTimer = new VerifyCodeTimer(this, tvGetCode, 60000L);

        SendSMSCodeParam param = new SendSMSCodeParam();
        // The id number fills both accountId and sfzh.
        param.accountId = idNumber;
        param.sfzh = idNumber;
        param.phone = mobile;
        // Type 1 matches the smsType sent with the captcha check in verifyCaptcha.
        param.smsType = "1";

        UserService.getInstance().sendSmsCode(param, new ProgressSubscriber(this, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                RegisterActivity.this.onSmsCodeResult(result);
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.show(RegisterActivity.this, R.string.tip_network_error);
            }
        }));
    }



    AsyncTask  emptyTask= new AsyncTask() {
        @Override
        protected Object doInBackground(Object[] params) {

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            super.onProgressUpdate(values);
        }
    };
    /**
     * Dismisses the error dialog and restarts at the app's launch activity with CLEAR_TOP. It is
     * attached only for the sign_fail message.
     */
    View.OnClickListener relaunchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog7.dismiss();
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    };
    /**
     * Both password fields carry the same hash of password, since validateForm has already
     * required the confirmation to match.
     */
    private void doRegister() {
        RegisterParam param = new RegisterParam();
        param.accountId = idNumber;
        param.sfzh = idNumber;
        param.accountName = accountName;
        param.accountPwd = Md5Utils.md5(password);
        param.reAccountPwd = Md5Utils.md5(password);
        param.phone = mobile;
        // Registers with the fixed role code person.
        param.roleCode = "person";

        UserService.getInstance().register(param, new ProgressSubscriber(this, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                RegisterActivity.this.onRegisterResult(result);
            }

            @Override
            public void onFailure(Throwable e) {
                // A network failure here shows a dialog rather than the toast used for the SMS and
                // captcha requests.
                showErrorDialog(R.string.tip_network_error);
            }
        }));
    }

    private void onSmsCodeResult(Object result) {
        // A null reply is treated the same as a network error.
        if (result == null) {
            ToastUtils.show(this, R.string.tip_network_error);
        } else {
            ReplyBaseResultBean res = (ReplyBaseResultBean) result;
            if (res.isSuccess()) {
                // The countdown starts only now, after the server has accepted the request.
                smsTimer.start();
                ToastUtils.show(this, R.string.tip_sms_code_success);
            } else {
                // Falls back to the local failure string when the server message is null or empty.
                ToastUtils.show(this, TextUtils.isEmpty(res.message) ?
                        getString(R.string.tip_sms_code_failed) : res.message);
            }
        }
    }

    private void onRegisterResult(Object result) {
        if (result == null) {
            showErrorDialog(R.string.tip_network_error);
        } else {
            ReplyBaseResultBean res = (ReplyBaseResultBean) result;
            if (res.isSuccess()) {
                // Id number and name are persisted only on success, before the dialog appears.
                CryptoStore.saveIdCard(context, idNumber);
                CryptoStore.saveName(context, accountName);
                showSuccessDialog();
            } else {
                showErrorDialog(res.message);
            }
        }
    }

    /**
     * The message is either a string resource id or text, and null becomes the register_failed
     * resource id.
     */
    private void showErrorDialog(Object message) {
        if (message == null) {
            message = R.string.register_failed;
        }
        // Only text equal to the sign_fail string gets the relaunch button. An Integer resource id
        // never equals a String, so the network-error id and the register_failed fallback always
        // get the plain dialog.
        if (message.equals(getString(R.string.sign_fail))){
            dialog7 = new SingleButtonDialog.Builder(this)
                    .setContent(message)
                    .setButtonText(R.string.btn_confirm)
                    .setConfirmListener(relaunchListener)
                    .create();

        } else
        dialog7 = new SingleButtonDialog.Builder(this)
                .setContent(message)
                .setButtonText(R.string.btn_confirm)
                .create();
        // Each call builds a new dialog and replaces the reference held in dialog7.
        dialog7.show();
    }

    /**
     * Sends the phone, id number and typed code with channel App and SMS type 1. doRegister runs
     * only when the reply succeeds; a null reply counts as a network error, and a rejection shows
     * the server message.
     */
    private void verifyCaptcha() {
        SendCaptchaParam param = new SendCaptchaParam();
        param.phone = mobile;
        param.accountId = idNumber;
        param.captcha = captcha;
        param.channelcode = "App";
        param.smsType = "1";
        ApiManager.getInstance().checkCaptcha(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    ToastUtils.show(RegisterActivity.this, R.string.tip_network_error);
                    return;
                }
                final ReplyBaseResultBean reply = (ReplyBaseResultBean) result;
                if (reply.isSuccess()) {
                    doRegister();
                } else {
                    showToast(reply.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.show(RegisterActivity.this, R.string.tip_network_error);
            }
        }));
    }

    View.OnClickListener loginListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The null check lets this listener run even when showSuccessDialog has not built the
            // dialog.
            if (resultDialog != null) {
                resultDialog.cancel();
            }

            Intent intent = new Intent(context, UserLoginActivity.class);
            // The login screen receives an update_account extra whose key and value are the same
            // string.
            intent.putExtra("update_account", "update_account");
            startActivity(intent);
            finish();
        }
    };

    View.OnClickListener homeListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (resultDialog != null) {
                resultDialog.cancel();
            }

            // Finishing removes the registration screen, so going back does not return to the
            // completed form.
            startNewActivity(MainActivity.class);
            finish();
        }
    };
    /**
     * The left button goes home and the right button goes to login; both finish this activity.
     */
    private void showSuccessDialog() {
        resultDialog = new DoubleButtonDialog.Builder(this)
                .setContent(R.string.register_success)
                .setLeftButton(R.string.apply_back_home_01,homeListener)
                .setRightButton(R.string.login, loginListener)
                .create();
        resultDialog.show();
    }
}

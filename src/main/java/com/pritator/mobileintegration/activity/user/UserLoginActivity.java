/*
 * Signs a user in with an account and password. Once the storage permission is granted it fills
 * both fields from CryptoStore. On submit it validates the input, stores the account and
 * optionally the password, and sends the account with an MD5 hash of the password through
 * UserService. handleLoginResult then stores the returned user info, login flags, contact data and
 * picture, posts login events and calls BaseApplication.finishActivities. The prefill runs either
 * in initView or in onRequestPermissionsResult for request code 6.
 */
package com.pritator.mobileintegration.activity.user;

import android.graphics.Bitmap;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.BitmapBase64Utils;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.PrefsUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api2.UserService;
import com.pritator.mobileintegration.bean.UserInfoBean;
import com.pritator.mobileintegration.bean.param.ApplyCardParam;
import com.pritator.mobileintegration.bean.param.LoginParam;
import com.pritator.mobileintegration.refresh.Md5Utils;
import com.pritator.mobileintegration.refresh.ObjectFileStore;
import com.pritator.mobileintegration.refresh.PermissionUtils;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户登录
 */
public class UserLoginActivity extends BaseActivity {
    private EditText passwordInput, accountInput;
    private CheckBox passwordCheckBox;
    /**
     * Read from the "update_account" intent extra; when present, both prefill paths are skipped.
     */
    private String updateAccount;
    /**
     * account and password are filled by validateInput and read by doLogin, so validateInput must
     * run first.
     */
    private String account;
    private String password;

    KeyListener numberKeyListener = new NumberKeyListener() {//accepts digits and X only
        @Override
        protected char[] getAcceptedChars() {
            char[] chars = new char[]{'0', '1', '2', '3', '4',
                    '5', '6', '7', '8', '9', 'X'};
            return chars;
        }

        @Override
        public int getInputType() {
            // Reports the phone input class, so the soft keyboard shows a phone-style keypad.
            return InputType.TYPE_CLASS_PHONE;
        }
    };

    @Override
    public void handleEvent(EventMessage message) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.login);
    }

    @Override
    public void initView() {
        updateAccount = getIntent().getStringExtra("update_account");
        setContentView(R.layout.activity_user_login);
        accountInput = (EditText) findView(R.id.et_login_account);
        passwordInput = (EditText) findView(R.id.et_login_pwd);
        passwordCheckBox = (CheckBox) findView(R.id.cb_password);
        // Prefills here only when requestPermissions returns true. Otherwise the prefill waits for
        // the result callback with request code 6 below.
        if (PermissionUtils.requestPermissions(this, PermissionUtils.storagePermissions, 6)) {
            String id = CryptoStore.getIdCard(context);
            String pwd = CryptoStore.getPassword(context);
            if (updateAccount == null && !TextUtils.isEmpty(id)) {
                accountInput.setText(id);
                if (!TextUtils.isEmpty(pwd)) {//如果密码不为空的话，输入密码
                    passwordInput.setText(pwd);
                    passwordCheckBox.setChecked(true);
                }
            }
        }

        // Registered with BaseApplication; the successful login path later calls
        // BaseApplication.finishActivities.
        BaseApplication.addActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 6:   //如果是权限申请后的操作
                // Same prefill as initView, run once the user answers the request. A denial shows
                // a toast and leaves the fields empty.
                if (PermissionUtils.isPermissionGranted(this, permissions, grantResults)) {
                    String id = CryptoStore.getIdCard(context);
                    String pwd = CryptoStore.getPassword(context);
                    if (updateAccount == null && !TextUtils.isEmpty(id)) {
                        accountInput.setText(id);
                        if (!TextUtils.isEmpty(pwd)) {//如果密码不为空的话，输入密码
                            passwordInput.setText(pwd);
                            passwordCheckBox.setChecked(true);
                        }
                    }
                } else {
                    ToastUtils.show(this, "文件读写权限被拒绝，请到设置 应用权限管理打开该权限");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Opens the reset flow and finishes this screen; register does the same for registration.
     */
    public void forgetPwd(View view) {//忘记密码/重置密码
        startNewActivity(ForgetPwdActivity.class);//忘记密码
        finish();
    }

    public void register(View view) {
        startNewActivity(RegisterActivity.class);
        finish();
    }

    /**
     * 登录
     */
    public void signIn(View view) {
        if (!validateInput()) {
            return;
        }
        hideInputMethod(accountInput);
        hideInputMethod(passwordInput);
        doLogin();
    }

    /**
     * 输入检查
     */
    private boolean validateInput() {
        account = accountInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        // Both values are trimmed first, so input made only of whitespace counts as empty.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtils.show(this, R.string.please_complete_info);
            return false;
        }
        return true;
    }

    /**
     * 登录请求
     */
    private void doLogin() {
        LoginParam loginParam = new LoginParam();
        loginParam.accountId = account;
        // Only the MD5 hash of the password is sent. The typed password goes to CryptoStore only
        // when the checkbox is ticked.
        loginParam.accountPwd = Md5Utils.md5(password);
        //保存数据
        CryptoStore.saveIdCard(context, account);
        if (passwordCheckBox.isChecked()) {
            CryptoStore.savePassword(context, password, true);
        } else {
            // Unticked stores an empty password, which the prefill treats as nothing to fill, so
            // the checkbox starts unticked next time.
            CryptoStore.savePassword(context, "", false);
        }
        // The reply reaches handleLoginResult through onSuccess; onFailure does nothing here.
        UserService.getInstance().login(loginParam, new ProgressSubscriber(false, this, new ResultCallback() {
            @Override
            public void onSuccess(Object resultEntry) {
                handleLoginResult(resultEntry);
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        }));
    }

    /**
     * 处理登录返回结果
     */
    private void handleLoginResult(Object object) {
        // A null reply is reported as a network error.
        if (object == null) {
            ToastUtils.show(this, R.string.tip_network_error);
            return;
        }
        ReplyBaseResultBean resultBean = (ReplyBaseResultBean) object;
        if (resultBean.isSuccess()) {
            UserInfoBean userInfoBean = (UserInfoBean) resultBean.data;
            // Any role code other than "person" marks a work login. A missing user bean also sets
            // the flag to false.
            if (userInfoBean != null && !"person".equals(userInfoBean.roleCode)) {
                PrefsUtils.putBoolean(context, "iswork_login", true);//是否是企业登录
            } else {
                PrefsUtils.putBoolean(context, "iswork_login", false);
            }
            if (userInfoBean != null) {
                // All storage and the events below run only when the reply carries a user bean. A
                // successful reply with null data changes only iswork_login.
                ObjectFileStore.writeObject(this, userInfoBean, "user_info");//登录信息
                PrefsUtils.putBoolean(context, "login", true);//是否登录
                CryptoStore.savePhone(context, ((UserInfoBean) resultBean.data).phone);//保存电话号码
                CryptoStore.saveIdCard(context, userInfoBean.accountId);//保存身份证号码
                CryptoStore.saveName(context, userInfoBean.accountName);//保存姓名
                if (userInfoBean.pic != null) {//头像不为空的情况
                    //保存user头像
                    Bitmap bitmap = BitmapBase64Utils.base64ToBitmap(userInfoBean.pic);
                    BitmapBase64Utils.saveBitmap(bitmap, "userPic");
                }

                ApplyCardParam param = new ApplyCardParam();
                param.xm = "isLogin";
                // Two notifications are sent: an ApplyCardParam whose xm is "isLogin" through
                // postEvent, and an EventMessage with code 1005 on the default EventBus.
                postEvent(param);
                EventBus.getDefault().post(new EventMessage(1005));
                BaseApplication.finishActivities();
            }
        } else {
            // On a refused login, the server message is shown if present, else the default text.
            // The password field is cleared and the account is kept.
            String errMsg = TextUtils.isEmpty(resultBean.message) ? getString(R.string
                    .tip_login_failed) : resultBean.message;
            passwordInput.setText("");
            ToastUtils.show(this, errMsg);
        }
    }
}

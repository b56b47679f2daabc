/*
 * Lets a signed-in user change their password in two chained server calls. One click handler reads
 * the old, new and confirm fields and rejects empty, mismatched or badly formatted input with a
 * toast. Only then does it call checkOldPwd, which sends the MD5 of the old password with the
 * account id from CryptoStore. A success reply leads to changePwd, which sends hashes of new and
 * confirm and closes the screen when the server accepts them. The "iswork_login" preference
 * switches the title bar and status bar to a light style.
 */
package com.pritator.mobileintegration.activity.user;

import com.pritator.base.util.StringUtils;

import android.databinding.DataBindingUtil;
import android.view.View;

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
import com.pritator.mobileintegration.databinding.ActivityChangePwdBinding;
import com.pritator.mobileintegration.param.CheckAccountPwdParam;
import com.pritator.mobileintegration.refresh.Md5Utils;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

public class ChangePwdActivity extends BaseActivity{

    /**
     * Set in initView; the click handler and both request methods read the edit fields through it,
     * so initView must run before them.
     */
    private ActivityChangePwdBinding binding;

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.change_pwd);
        // With the work-login flag set, the title bar gets black text, a white background, its own
        // back icon and a gray divider.
        if(PrefsUtils.getBoolean(context,"iswork_login")){
            titleBar.setTitleColor(getResources().getColor(R.color.c_black));
            titleBar.setBackgroundColor(getResources().getColor(R.color.white));
            titleBar.setLeftImageResource(R.drawable.ic_back_work);
            titleBar.setDividerColor(getResources().getColor(R.color.c_gray_01));
        }
    }

    @Override
    protected boolean isStatusBarImmersive() {
        // The && short-circuits, so setStatusBarDarkMode is only called when the flag is true; the
        // bar is non-immersive only if that call also returns 0.
        if(PrefsUtils.getBoolean(context,"iswork_login")&&StatusBarUtils.setStatusBarDarkMode(this)==0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void initView() {
        // DataBindingUtil inflates the layout and returns the binding in one step.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_pwd);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // One listener serves both buttons and tells them apart by view id.
        binding.setClickHandler(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String oldPwd,newPwd,confirmPwd;
                switch (view.getId()){
                    case R.id.btn_change_pwd_confirm:
                        newPwd = binding.etNewPwd.getText().toString().trim();
                        confirmPwd = binding.etConfirmPwd.getText().toString().trim();
                        oldPwd = binding.etOldPwd.getText().toString().trim();
                        // Checks stop at the first failure, so only one toast appears. Their order
                        // is old empty, new empty, confirm empty, then mismatch. Text is trimmed,
                        // so a field of only spaces counts as empty.
                        if (StringUtils.isEmpty(oldPwd)){
                            ToastUtils.show(context,"请输入原密码");
                            return;
                        }
                        if (StringUtils.isEmpty(newPwd)){
                            ToastUtils.show(context,"请输入新密码");
                            return;
                        }
                        if (StringUtils.isEmpty(confirmPwd)){
                            ToastUtils.show(context,"请输入确认密码");
                            return;
                        }
                        // The comparison is exact and case-sensitive; for example, "abc123"
                        // against "abc124" stops here before any format check.
                        if (!newPwd.equals(confirmPwd)){
                            ToastUtils.showCustom(context,"两次密码输入不一致",0);
                            return;
                        }
                        if (PhoneUtils.isValidPassword(oldPwd)
                                &&PhoneUtils.isValidPassword(newPwd)
                                &&PhoneUtils.isValidPassword(confirmPwd)){
                            checkOldPwd();
                        }else {
                            ToastUtils.show(context,"密码格式不规范");
                        }
                        break;
                    case R.id.btn_change_pwd_cancel:
                        finish();
                        break;
                }
            }
        });
    }

    private void checkOldPwd() {
        CheckAccountPwdParam param = new CheckAccountPwdParam();
        param.accountId = CryptoStore.getIdCard(context);
        // The old password is read from the field again, so it is the text the user sees when the
        // request is built.
        param.accountPwd = Md5Utils.md5(binding.etOldPwd.getText().toString().trim());
        ApiManager.getInstance().checkAccountPassword(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                ReplyBaseResultBean bean = (ReplyBaseResultBean) t;
                // On a failure reply the server message is shown and changePwd is not called.
                if (bean.isSuccess()) {
                    changePwd();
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
     * Runs only after checkOldPwd gets a success reply; the new password and its confirmation go
     * out as accountPwd and reAccountPwd.
     */
    private void changePwd(){
        CheckAccountPwdParam param = new CheckAccountPwdParam();
        param.accountPwd = Md5Utils.md5(binding.etNewPwd.getText().toString().trim());
        param.reAccountPwd = Md5Utils.md5(binding.etConfirmPwd.getText().toString().trim());
        param.accountId = CryptoStore.getIdCard(context);
        ApiManager.getInstance().resetAccountPwd(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                ReplyBaseResultBean bean = (ReplyBaseResultBean) t;
                // On success the message is shown and the screen closes; otherwise it stays open
                // for another try.
                if (bean.isSuccess()) {
                    ToastUtils.show(context,bean.message);
                    finish();
                } else {
                    ToastUtils.show(context,bean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }


}

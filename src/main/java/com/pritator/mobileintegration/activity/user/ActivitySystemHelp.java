/*
 * Shows the system settings screen with the app version and the stored phone number, and routes
 * account actions (switch account, action settings, change password, change phone, log out) to
 * other screens. Login state comes from the "login" preference flag, and the cached user profile
 * is a serialized object under "user_info". The switch and log-out actions both clear the flag,
 * that object and the cached "userPic" bitmap. ChangePhoneActivity rewrites "user_info", and
 * onResume rereads it so the shown phone stays current.
 */
package com.pritator.mobileintegration.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.AppUtils;
import com.pritator.base.util.BitmapBase64Utils;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.PrefsUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.databinding.SystemBinding;
import com.pritator.mobileintegration.activity.demo.ActionSettingActivity;
import com.pritator.mobileintegration.bean.UserInfoBean;
import com.pritator.mobileintegration.refresh.ObjectFileStore;

import org.litepal.LitePalApplication;

public class ActivitySystemHelp extends BaseActivity {

    private SystemBinding binding;

    @Override
    public void handleEvent(EventMessage object) {

    }

    @Override
    public void initTitleBar(TitleBar mTitleBar) {
        mTitleBar.setTitle("系统设置");
        // With "iswork_login" set the bar is restyled: black title, white background, the work
        // back icon and a gray divider. Otherwise the bar keeps the styling it already had.
        if(PrefsUtils.getBoolean(context,"iswork_login")){
            mTitleBar.setTitleColor(getResources().getColor(R.color.c_black));
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
            mTitleBar.setLeftImageResource(R.drawable.ic_back_work);
            mTitleBar.setDividerColor(getResources().getColor(R.color.c_gray_01));
        }
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_system);
        // The version name gets a "V" prefix, so a version name of 1.2.0 shows as V1.2.0.
        binding.tvMeAppVersion.setText("V"+ AppUtils.getVersionName(context));
        // itemLayout4 is hidden whenever the "login" flag is false.
        if(!PrefsUtils.getBoolean(context,"login")){
            binding.itemLayout4.setVisibility(View.GONE);
        }
        // A null read, as after a logout deletes "user_info", leaves the phone text as the layout
        // set it.
        UserInfoBean userInfoBean= (UserInfoBean) ObjectFileStore.readObject(context,"user_info");
        if(userInfoBean!=null){
            binding.tvMePhone.setText(userInfoBean.phone);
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
                switch (v.getId()){
                    case R.id.rl_update_account://切换账号
                        // Only a logged-in session is asked to confirm, because confirming wipes
                        // that session before the login screen opens.
                        if(PrefsUtils.getBoolean(context,"login")){

                            DialogUtils.showTitleTwoButtonDialog(context, "", getResources().getColor(R.color.red), "您确定要切换帐号吗？", R.string.btn_confirm, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The login flag, the stored profile and the cached avatar
                                    // bitmap are all cleared, so no screen can read the old
                                    // account's data after the switch.
                                    PrefsUtils.putBoolean(context,"login",false);
                                    ObjectFileStore.deleteObject(context,"user_info");
                                    BitmapBase64Utils.clearCachedBitmap(null,"userPic");
                                    Intent intent = new Intent(context, UserLoginActivity.class);
                                    intent.putExtra("update_account","update_account");
                                    startActivity(intent);
                                    // Finishing keeps this screen, which showed the old account's
                                    // phone, from staying on the back stack.
                                    finish();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //点击取消的回调
                                }
                            });
                        }else{
                            // With no session there is nothing to clear, so login opens at once
                            // and this screen stays underneath it.
                            Intent intent = new Intent(context, UserLoginActivity.class);
                            intent.putExtra("update_account","update_account");
                            startActivity(intent);

                        }
                        break;
                    case R.id.rl_action_setting://动作设置
                        startNewActivity(ActionSettingActivity.class);
                        break;
                    case R.id.rl_change_pwd://修改密码
                        // A logged-out user is sent to a login screen instead: UserLoginActivity
                        // when CryptoStore has no stored name, and LoginActivity when it has one.
                        if (PrefsUtils.getBoolean(context,"login")) {
                            startNewActivity(ChangePwdActivity.class);
                         } else {
                            String Name = CryptoStore.getName(LitePalApplication.getContext());
                            if(null == Name){
                                startNewActivity(UserLoginActivity.class);
                            }else {
                                startNewActivity(LoginActivity.class);
                            }
                        }
                        break;
                    case R.id.rl_change_phone://修改手机号
                        if (PrefsUtils.getBoolean(context,"login")) {
                            // Launched with request code 0; the new number shows up through
                            // onResume rereading "user_info".
                            startActivityForResult(new Intent(ActivitySystemHelp.this, ChangePhoneActivity.class), 0);
                        } else {
                            String Name = CryptoStore.getName(LitePalApplication.getContext());
                            if (null == Name) {
                                startNewActivity(UserLoginActivity.class);
                            } else {
                                startNewActivity(LoginActivity.class);
                            }
                        }
                        break;
                    case R.id.rl_out://退出
                        // The log-out dialog appears whatever the login flag says. Confirming
                        // clears the same three pieces as switching account, but only finishes and
                        // opens no login screen.
                        DialogUtils.showTitleTwoButtonDialog(context, "", getResources().getColor(R.color.red), "您确定要退出当前帐号吗？", R.string.btn_back, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PrefsUtils.putBoolean(context,"login",false);
                                ObjectFileStore.deleteObject(context,"user_info");
                                BitmapBase64Utils.clearCachedBitmap(null,"userPic");
                                finish();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //点击取消的回调
                            }
                        });
                        break;
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereading on every resume picks up the number ChangePhoneActivity writes into
        // "user_info" just before it finishes, so coming back shows the new phone.
        UserInfoBean userInfoBean= (UserInfoBean) ObjectFileStore.readObject(context,"user_info");
        if(userInfoBean!=null){
            binding.tvMePhone.setText(userInfoBean.phone);
        }
    }
}

/*
 * Edits the user's mailing address: it prefills the field from the "communication" intent extra
 * and sends the new text to the server through ApiManager.saveAccountInfo. On a successful reply
 * it posts a UserInfoBean that carries only the address as an event, then closes. A rejected reply
 * shows the server's message and leaves the screen open so the user can retry.
 */
package com.pritator.mobileintegration.activity.user;

import com.pritator.base.util.StringUtils;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.PrefsUtils;
import com.pritator.base.util.StatusBarUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.databinding.ChangeCommunicationBinding;
import com.pritator.mobileintegration.bean.UserInfoBean;
import com.pritator.mobileintegration.param.SaveAccountInfoParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

public class ChangeCommunicationActivity extends BaseActivity {
    /**
     * Holds only the incoming extra and is used just to prefill the field; the saved value is
     * always read back from the EditText.
     */
    private String address;
    private ChangeCommunicationBinding binding;

    @Override
    public void handleEvent(EventMessage object) {
    }

    @Override
    public void initTitleBar(TitleBar mTitleBar) {
        mTitleBar.setTitle("修改通讯地址");
        if(PrefsUtils.getBoolean(context,"iswork_login")){
            mTitleBar.setTitleColor(getResources().getColor(R.color.c_black));
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
            mTitleBar.setLeftImageResource(R.drawable.ic_back_work);
            mTitleBar.setDividerColor(getResources().getColor(R.color.c_gray_01));
        }
    }

    @Override
    protected boolean isStatusBarImmersive() {
        // In work-login mode the bar is immersive only when setStatusBarDarkMode returns something
        // other than 0; otherwise it is always immersive.
        if (PrefsUtils.getBoolean(context, "iswork_login")) {
            int result = 0;
            return StatusBarUtils.setStatusBarDarkMode(this) != result;
        } else {
            return true;
        }
    }

    @Override
    public void initView() {
        address = getIntent().getStringExtra("communication");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_communication);
        if (address!=null) {
            binding.etCommunication.setText(address);
            // Puts the cursor after the prefilled text so typing continues at the end.
            binding.etCommunication.setSelection(address.length());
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
                    case R.id.btn_change_communication_cancel://取消
                        finish();
                        break;
                    case R.id.btn_change_communication_confirm://确定
                        // The check trims the text, so an input of "   " counts as empty and shows
                        // the toast without any request. Text that is not blank is sent untrimmed.
                        if (StringUtils.isEmpty(binding.etCommunication.getText().toString().trim())) {//不能为空
                            ToastUtils.show(context, "请输入通讯地址");
                        } else {
                            saveAddress();//修改地址
                        }
                        break;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void saveAddress() {
        SaveAccountInfoParam saveAccountInfoParam = new SaveAccountInfoParam();
        // Only address, channelcode "App" and the accountId taken from CryptoStore.getIdCard are
        // filled in, so the request changes just the address field.
        saveAccountInfoParam.address = binding.etCommunication.getText().toString();
        saveAccountInfoParam.channelcode = "App";
        saveAccountInfoParam.accountId = CryptoStore.getIdCard(context);
        ApiManager.getInstance().saveAccountInfo(saveAccountInfoParam, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) result;
                // The reply's isSuccess flag decides the outcome. On failure the server's message
                // is shown and nothing local changes.
                if (replyBaseResultBean.isSuccess()) {
                    ToastUtils.show(context, "修改成功");
                    // A fresh bean with only address set is posted, so listeners can update the
                    // address without reloading the whole profile.
                    UserInfoBean userInfoBean = new UserInfoBean();
                    userInfoBean.address = binding.etCommunication.getText().toString();
                    postEvent(userInfoBean);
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
}

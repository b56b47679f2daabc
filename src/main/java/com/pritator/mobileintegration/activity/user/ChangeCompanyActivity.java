/*
 * Edits the user's company name in the same way the address editor works. The field is prefilled
 * from the "company" intent extra, blank input is rejected on the device, and the text is sent
 * through ApiManager.saveAccountInfo. On success a UserInfoBean carrying only the company is
 * posted as an event and the screen closes; a failed reply shows the server's message and the user
 * stays on the screen.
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
import com.pritator.mobileintegration.databinding.ChangeCompanyBinding;
import com.pritator.mobileintegration.bean.UserInfoBean;
import com.pritator.mobileintegration.param.SaveAccountInfoParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

public class ChangeCompanyActivity extends BaseActivity {
    /**
     * Used only to prefill the field; the value saved is read again from etCompany when the user
     * confirms.
     */
    private String company;
    private ChangeCompanyBinding binding;

    @Override
    public void handleEvent(EventMessage object) {
    }

    @Override
    public void initTitleBar(TitleBar mTitleBar) {
        mTitleBar.setTitle("修改单位名称");
        if (PrefsUtils.getBoolean(context, "iswork_login")) {
            mTitleBar.setTitleColor(getResources().getColor(R.color.c_black));
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
            mTitleBar.setLeftImageResource(R.drawable.ic_back_work);
            mTitleBar.setDividerColor(getResources().getColor(R.color.c_gray_01));
        }
    }

    @Override
    protected boolean isStatusBarImmersive() {
        // Under work login, immersion depends on setStatusBarDarkMode returning a value other than
        // 0; in every other case it is immersive.
        if (PrefsUtils.getBoolean(context, "iswork_login")) {
            int result = 0;
            return StatusBarUtils.setStatusBarDarkMode(this) != result;
        } else {
            return true;
        }
    }

    @Override
    public void initView() {
        company = getIntent().getStringExtra("company");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_company);
        if (company != null) {
            binding.etCompany.setText(company);
            // The cursor is placed after the last character of the prefilled name.
            binding.etCompany.setSelection(company.length());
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
                    case R.id.btn_change_company_cancel:
                        finish();
                        break;
                    case R.id.btn_change_company_confirm:
                        // Whitespace-only input such as "  " trims to empty, so the toast shows
                        // and no request is made. Valid input is sent with its spaces kept.
                        if (StringUtils.isEmpty(binding.etCompany.getText().toString().trim())) {
                            ToastUtils.show(context, "请输入单位名称");
                        } else {
                            saveCompany();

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


    private void saveCompany() {
        SaveAccountInfoParam saveAccountInfoParam = new SaveAccountInfoParam();
        // The request sets only company, the "App" channel code and the accountId from
        // CryptoStore.getIdCard.
        saveAccountInfoParam.company = binding.etCompany.getText().toString();
        saveAccountInfoParam.channelcode = "App";
        saveAccountInfoParam.accountId = CryptoStore.getIdCard(context);
        ApiManager.getInstance().saveAccountInfo(saveAccountInfoParam, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) result;
                // Only a reply whose isSuccess is true updates anything; otherwise the server
                // message is shown.
                if (replyBaseResultBean.isSuccess()) {
                    ToastUtils.show(context, "修改成功");
                    // The event bean holds nothing but the new company name, for listeners that
                    // refresh that field.
                    UserInfoBean userInfoBean = new UserInfoBean();
                    userInfoBean.company = binding.etCompany.getText().toString();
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

/*
 * Shows the outcome of a temporary loss report, built from the extras that TemporaryLossActivity
 * sends plus the stored name and ID card number.
 */
package com.pritator.mobileintegration.activity.service;

import android.databinding.DataBindingUtil;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.DateUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.LossReasonBean;
import com.pritator.mobileintegration.databinding.TemporaryLossResultBinding;

/**
 * <p>临时挂失结果页面</p>
 */

public class TemporaryLossResultActivity extends BaseActivity {
    private String failReason;
    private String succeedMessage;
    private TemporaryLossResultBinding binding;

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("临时挂失");
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout
                .activity_temporary_loss_result);
        // Extras are read after the layout is set; initData needs these fields and binding, so it
        // depends on initView running first.
        failReason = getIntent().getStringExtra("loss_fail_reason");
        succeedMessage = getIntent().getStringExtra("loss_succeed");
    }

    @Override
    public void initData() {
        LossReasonBean reasonBean = new LossReasonBean();
        reasonBean.name = CryptoStore.getName(context);
        reasonBean.idCardNo = CryptoStore.getIdCard(context);
        // A non-null loss_fail_reason decides failure; otherwise the report counts as a success
        // with the current date and time, whatever succeedMessage holds.
        if (failReason != null) {
            reasonBean.isFail = true;
            reasonBean.reason = failReason;
        } else {
            reasonBean.isFail = false;
            reasonBean.time = DateUtils.getDateTime();
            reasonBean.reason = succeedMessage;
        }
        // Binding the bean last means the layout sees isFail, reason and time all set together.
        binding.setLossReasonBean(reasonBean);
    }

    @Override
    public void initListener() {

    }
}

/*
 * Shows the outcome of lifting a temporary loss, built from the extras that CancelLossActivity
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
import com.pritator.mobileintegration.databinding.CancelLossResultBinding;

/**
 * <p>解除临时挂失后结果页面</p>
 */

public class CancelLossResultActivity extends BaseActivity {
    private CancelLossResultBinding binding;
    private String failReason;
    private String succeedMessage;

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("解除临时挂失");
    }

    @Override
    public void initView() {
        // Only one of the two extras is expected, and the absent one reads back as null.
        failReason = getIntent().getStringExtra("cancel_loss_fail");
        succeedMessage = getIntent().getStringExtra("cancel_loss_succeed");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cancel_loss_result);
    }

    /**
     * Relies on initView having run first, since it reads failReason, succeedMessage and binding,
     * which are all set there.
     */
    @Override
    public void initData() {
        LossReasonBean reasonBean = new LossReasonBean();
        reasonBean.name = CryptoStore.getName(context);
        reasonBean.idCardNo = CryptoStore.getIdCard(context);
        // A present fail extra wins; otherwise the page is treated as a success and stamped with
        // the current time, even if succeedMessage is also null.
        if (failReason != null) {
            reasonBean.isFail = true;
            reasonBean.reason = failReason;
        } else {
            reasonBean.isFail = false;
            reasonBean.time = DateUtils.getDateTime();
            reasonBean.reason = succeedMessage;
        }
        binding.setLossReason(reasonBean);
    }

    @Override
    public void initListener() {

    }
}

/*
 * Shows the appointment registration agreement in a web view loaded from a bundled HTML asset,
 * under a fixed title. It loads no data and has no listeners or event handling.
 */
package com.pritator.mobileintegration.activity.hospital;

import android.databinding.DataBindingUtil;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.databinding.AgreementBinding;

/**
 * 预约挂号协议
 */

public class AgreementActivity extends BaseActivity {

    private AgreementBinding mBinding;

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("挂号协议");
    }

    @Override
    public void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_agreement);
        // Registers this screen with the application so that a later
        // BaseApplication.finishActivities call, such as the one in the appointment result
        // dialogs, closes it along with the rest of the flow.
        BaseApplication.addActivity(this);
        // The page is read from the app's assets folder, so it needs no network.
        mBinding.wbNotice.loadUrl("file:///android_asset/appointment_agreement.html");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}

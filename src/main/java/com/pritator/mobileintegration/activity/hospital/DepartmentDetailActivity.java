/*
 * Shows a department's details passed from the previous screen. initView reads a
 * GetDeptmentDetailBean from the intent bundle, binds it to the layout, and registers the screen
 * with BaseApplication. It then renders the description after a grey label through Html.fromHtml.
 */
package com.pritator.mobileintegration.activity.hospital;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Html;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetDeptmentDetailBean;
import com.pritator.mobileintegration.databinding.ActivityDepartmentDetailBinding;

/**
 * 科室详情
 */

public class DepartmentDetailActivity extends BaseActivity {

    private ActivityDepartmentDetailBinding binding;
    private GetDeptmentDetailBean detail;

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("科室详情");
    }

    @Override
    public void initView() {
        // Requires a bundle under deptmentDetailBean that holds the bean under the same key.
        // Neither is null-checked.
        Bundle bundle = getIntent().getBundleExtra("deptmentDetailBean");
        detail = (GetDeptmentDetailBean) bundle.getSerializable("deptmentDetailBean");
        binding = (ActivityDepartmentDetailBinding) DataBindingUtil.setContentView(this,
                R.layout.activity_department_detail);
        // Registration lets BaseApplication.finishActivities close this screen with the rest of
        // the flow.
        BaseApplication.addActivity(this);
        binding.setDepartment(detail);
        // The #8a8a8a font tag colours only the label. deptDes is appended raw, so any markup in
        // it is also interpreted, and a null deptDes appears as the text "null".
        String desc = "<font color='#8a8a8a'>简介 : </font>" + detail.deptDes;
        binding.tvDeptDes.setText(Html.fromHtml(desc));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}

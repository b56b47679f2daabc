/*
 * Shows a doctor's details. initView reads a getDoctorDetailBean from the intent bundle, registers
 * the screen, and sets the layout. initData then binds the bean, decodes its Base64 photo into the
 * icon view when one is present, and renders the description after a grey label through
 * Html.fromHtml.
 */
package com.pritator.mobileintegration.activity.hospital;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.BitmapBase64Utils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.getDoctorDetailBean;
import com.pritator.mobileintegration.databinding.ActivityDoctorDetailBinding;

/**
 * 医生详情
 */

public class DoctorDetailActivity extends BaseActivity {

    private ActivityDoctorDetailBinding binding;

    private getDoctorDetailBean doctorDetail;

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("医生详情");
    }

    @Override
    public void initView() {
        Intent i = getIntent();
        Bundle bundle = i.getBundleExtra("doctor_detail");
        BaseApplication.addActivity(this);
        // Requires a bundle under doctor_detail that holds the bean under the same key. Neither is
        // null-checked.
        doctorDetail = (getDoctorDetailBean) bundle.getSerializable("doctor_detail");
        binding = (ActivityDoctorDetailBinding) DataBindingUtil
                .setContentView(this,
                        R.layout.activity_doctor_detail);
    }

    @Override
    public void initData() {
        // Uses the binding and doctorDetail set in initView, so it must run after initView.
        binding.setDoctor(doctorDetail);
        // TextUtils.isEmpty skips both null and empty strings, and in that case the view keeps the
        // layout's default image.
        if (!TextUtils.isEmpty(doctorDetail.doctorPictBase64)) {
            binding.ivHospitalIcon.setImageBitmap(BitmapBase64Utils.base64ToBitmap(doctorDetail.doctorPictBase64));
        }
        // Only the label gets the grey colour. doctorDes is appended unescaped, so any markup in
        // it is interpreted, and a null value appears as "null".
        String desc = "<font color='#8a8a8a'>简介 : </font>" + doctorDetail.doctorDes;
        binding.tvDoctorDesc.setText(Html.fromHtml(desc));
    }

    @Override
    public void initListener() {

    }
}

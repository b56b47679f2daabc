/*
 * Shows a hospital's details. initView only sets the layout and registers the screen. initData
 * reads a GetHospitalDetailBean from the intent bundle, binds it, renders its description after a
 * grey label through Html.fromHtml, and decodes its Base64 picture into the icon view when the
 * field is not null.
 */
package com.pritator.mobileintegration.activity.hospital;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.BitmapBase64Utils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetHospitalDetailBean;
import com.pritator.mobileintegration.databinding.ActivityHospitalDetailBinding;

/**
 * 医院详情
 */

public class HospitalDetailActivity extends BaseActivity {

    private ActivityHospitalDetailBinding binding;
    private GetHospitalDetailBean hospitalDetail;

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("医院详情");
    }

    @Override
    public void initView() {
        binding = (ActivityHospitalDetailBinding) DataBindingUtil.setContentView(this,
                R.layout.activity_hospital_detail);
        // Registration lets BaseApplication.finishActivities close this screen with the rest of
        // the flow.
        BaseApplication.addActivity(this);
    }

    @Override
    public void initData() {
        // The outer bundle key is hospital_detail, while the bean inside is stored under
        // hospitaldata, so the launching screen must use both keys. Neither lookup is
        // null-checked.
        Bundle bundle = getIntent().getBundleExtra("hospital_detail");
        hospitalDetail = (GetHospitalDetailBean) bundle.getSerializable("hospitaldata");

        // hospitalDes is appended unescaped after the grey label, so any markup in it is
        // interpreted, and null appears as "null".
        String desc = "<font color='#8a8a8a'>简介 : </font>" + hospitalDetail.hospitalDes;

        // Binding here, rather than in initView, relies on initView having already created the
        // binding.
        binding.setHospital(hospitalDetail);

        binding.hospitalDesc.setText(Html.fromHtml(desc));

        // Only a null picture is skipped. An empty string is still passed to base64ToBitmap.
        if (hospitalDetail.hospitalPictureBase64 != null) {
            Bitmap bitmap = BitmapBase64Utils.base64ToBitmap(hospitalDetail.hospitalPictureBase64);
            binding.hospitalIcon.setImageBitmap(bitmap);
        }
    }

    @Override
    public void initListener() {

    }
}

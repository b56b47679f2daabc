/*
 * Shows the card application notice from a bundled HTML asset in a WebView through data binding,
 * and opens TakeIdCardPicActivity when the bound click listener fires.
 */
package com.pritator.mobileintegration.activity.apply;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.databinding.SbGuidelinesBinding;

/**
 *  社保卡申领须知
 */
public class SbGuidelinesActivity extends BaseActivity {

    private SbGuidelinesBinding binding;

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle( "社保卡申领须知" );
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView( this, R.layout.activity_sb_guidelines );
        binding.wbNotice.loadUrl("file:///android_asset/apply_notice.html");
    }


    @Override
    public void initData() {
        BaseApplication.addActivity( this );
    }

    @Override
    public void initListener() {
        // Relies on initView having created binding first; the layout decides which view triggers
        // this listener, and any trigger moves to ID card capture.
        binding.setClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                startNewActivity(TakeIdCardPicActivity.class );
            }
        });
    }
}

/*
 * Offers two ways into the photo screen. A collection run passes the stored name and ID card
 * number with the "collect_photo" marker, and a certification demo passes only the
 * "ceritification_photo_demo" marker. On Android 6.0 and later each click first asks for the
 * camera permissions. If that call returns true, the screen opens at once. Otherwise the launch
 * waits for onRequestPermissionsResult, which maps request code 321 to the collection intent and
 * 322 to the demo intent. On earlier versions the screen opens directly.
 */
package com.pritator.mobileintegration.activity.demo;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.Logger;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.databinding.FaceCertificationBinding;
import com.pritator.mobileintegration.refresh.PermissionUtils;

import org.litepal.LitePalApplication;

/**
 * 人脸认证样例Activity
 */
public class FaceCeritificationActiviy extends BaseActivity {

    private FaceCertificationBinding binding;

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("人脸认证");
    }

    @Override
    public void initView() {

        BaseApplication.addActivity(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_face_ceritification);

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
                    case R.id.rl_nearby_work:
                        Intent intent = new Intent(FaceCeritificationActiviy.this, TakePhotoActivity.class);
                        // Name and ID number are read from CryptoStore through the
                        // application-wide context at click time, so they reflect whatever was
                        // last stored there.
                        intent.putExtra("collect_name", CryptoStore.getName(LitePalApplication.getContext()));
                        intent.putExtra("collect_sfzh", CryptoStore.getIdCard(LitePalApplication.getContext()));
                        intent.putExtra("last_activity_photo","collect_photo");
                        if (PermissionUtils.isMarshmallowOrLater()) {
                            // Request code 321 ties this click to the collection branch of
                            // onRequestPermissionsResult; changing it here needs the same change
                            // there.
                            if (PermissionUtils.requestPermissions(FaceCeritificationActiviy.this, PermissionUtils.cameraPermissions, 321)) {
                                Logger.debug("从这里去1");
                                startActivity(intent);
                            } else {
                                Logger.debug("没有权限");
                            }
                        } else {
                            Logger.debug("从这里去2");
                            startActivity(intent);
                        }

                        break;
                    case R.id.rl_hire_worker:
                        Intent demoIntent = new Intent(FaceCeritificationActiviy.this, TakePhotoActivity.class);
                        demoIntent.putExtra("last_activity_photo","ceritification_photo_demo");
                        if (PermissionUtils.isMarshmallowOrLater()) {
                            // Code 322 is the demo counterpart; onRequestPermissionsResult opens
                            // the demo intent only for this value.
                            if (PermissionUtils.requestPermissions(FaceCeritificationActiviy.this, PermissionUtils.cameraPermissions, 322)) {
                                Logger.debug("从这里去1");
                                startActivity(demoIntent);
                            } else {
                                Logger.debug("没有权限");
                            }
                        } else {
                            Logger.debug("从这里去2");
                            startActivity(demoIntent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The click handler built its intents as locals, so both are rebuilt here. Their extras
        // must stay in step with the two click cases above.
        Intent intent = new Intent(FaceCeritificationActiviy.this, TakePhotoActivity.class);
        intent.putExtra("collect_name", CryptoStore.getName(LitePalApplication.getContext()));
        intent.putExtra("collect_sfzh", CryptoStore.getIdCard(LitePalApplication.getContext()));
        intent.putExtra("last_activity_photo","collect_photo");
        Intent demoIntent = new Intent(FaceCeritificationActiviy.this, TakePhotoActivity.class);
        demoIntent.putExtra("last_activity_photo","ceritification_photo_demo");
        // Only a granted result launches anything. A denial just logs, and a grant for any code
        // other than 321 or 322 starts nothing.
        if (PermissionUtils.isPermissionGranted(this, permissions, grantResults)) {
            if (requestCode == 321) {
                Logger.debug("从这里去，3");
                startActivity(intent);
            } else if (requestCode == 322) {
                startActivity(demoIntent);
                Logger.debug("没有权限");
            }
        } else {
            Logger.debug("没有权限1");
        }

    }

    @Override
    public void handleEvent(EventMessage msg) {

    }

}

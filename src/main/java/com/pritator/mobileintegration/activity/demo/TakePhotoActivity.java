/*
 * Sends a taken photo to the demo's own confirm screens for the apply_photo and collect_photo
 * callers. Any other last_activity_photo value, or none, falls through to the certification
 * screen's routing.
 */
package com.pritator.mobileintegration.activity.demo;

import android.content.Intent;

/**
 * 样例拍照：照片标准和人脸采集的照片交给样例自己的确认界面
 */
public class TakePhotoActivity extends com.pritator.mobileintegration.activity.ceritification.TakePhotoActivity {

    @Override
    protected Intent confirmIntent(String photoPath) {
        String lastActivity = getIntent().getStringExtra("last_activity_photo");
        if ("apply_photo".equals(lastActivity)) {
            return new Intent(this, PhotoConfirmActivity.class).putExtra("apa", photoPath).putExtra("take_photo_tip", "重新拍摄");
        } else if ("collect_photo".equals(lastActivity)) {
            // This confirm screen reads the photo path under the apw key.
            return new Intent(this, PhotoConfirActivity.class).putExtra("apw", photoPath);
        }
        return super.confirmIntent(photoPath);
    }
}

package com.pritator.mobileintegration.activity.ceritification;

import android.content.Intent;

import com.pritator.mobileintegration.activity.demo.CeriPhotoConfirActivity;

/**
 * 拍照：worker的拍照界面，照片交给调用界面（last_activity_photo）对应的确认界面
 */
public class TakePhotoActivity extends com.pritator.mobileintegration.activity.worker.TakePhotoActivity {

    /**
     * Set by the photo-standard screens before they open the camera (true) or the gallery (false);
     * their confirm screens read it to know where the photo comes from.
     */
    public static boolean isFromCamera;

    @Override
    protected Intent confirmIntent(String photoPath) {
        String lastActivity = getIntent().getStringExtra("last_activity_photo");
        if ("apply_photo".equals(lastActivity)) {
            return new Intent(this, com.pritator.mobileintegration.activity.apply.PhotoConfirmActivity.class)
                    .putExtra("apa", photoPath).putExtra("take_photo_tip", "重新拍摄");
        } else if ("ceritification_photo".equals(lastActivity)) {
            return new Intent(this, PhotoConfirActivity.class).putExtra("apu", photoPath);
        } else if ("ceritification_photo_demo".equals(lastActivity)) {
            return new Intent(this, CeriPhotoConfirActivity.class).putExtra("apu", photoPath);
        }
        // collect_photo: the worker's face-collection confirm screen
        return super.confirmIntent(photoPath);
    }
}

/*
 * Full-screen splash screen that opens MainActivity 3000 ms after it is created, then finishes.
 * The navigation runs through one Handler and message code 1000. onDestroy removes any pending
 * message so that no navigation happens after this screen is gone. A permission result records the
 * device id and schedules the same navigation, or exits the process on denial.
 */
package com.pritator.mobileintegration;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.pritator.mobileintegration.refresh.DeviceIdUtils;
import com.pritator.mobileintegration.refresh.PermissionUtils;

/**
 * 启动页
 */
public class StartPageActivity extends AppCompatActivity {
    /**
     * Created while the activity is being built on the main thread, so handleMessage runs on the
     * main thread and may start activities.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    Intent intent = new Intent(StartPageActivity.this, MainActivity.class);
                    StartPageActivity.this.startActivity(intent);
                    StartPageActivity.this.finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int uiFlags = 0;
        {
            // use some of the uiOption
            uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            uiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            // IMMERSIVE keeps the navigation bar hidden while the user interacts, instead of
            // showing it again on the first touch.
            uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        }
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        setContentView(R.layout.activity_start_page);
        //3秒后跳转到主界面
        handler.sendEmptyMessageDelayed(1000, 3000);
    }


    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, including the 1000 message.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtils.isPermissionGranted(this, permissions, grantResults)) {
            // The device id is stored only after the permission is granted.
            BaseApplication.deviceId = DeviceIdUtils.getDeviceId(this);
            handler.sendEmptyMessageDelayed(1000, 3000);
        } else {
            // A denial ends the process without opening MainActivity.
            System.exit(0);
        }
    }
}

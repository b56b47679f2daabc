/*
 * Screen for enrolling a voiceprint (collect mode) and checking a voice against it (verify mode),
 * both driven through the shared RecorderManager. On open it writes recorder settings into
 * RecorderManager's static fields. If the app-wide voiceEngineReady flag is false, it shows a
 * loading dialog, runs engine setup and a library check on a background thread, and reports back
 * on the UI thread. Each click path asks for audio permission. If permission is already granted,
 * recording starts at once; otherwise onRequestPermissionsResult starts the same recording under
 * request code 2 or 3.
 */
package com.pritator.mobileintegration.activity.demo;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.PrefsUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.activity.demo.recorder.RecorderManager;
import com.pritator.mobileintegration.activity.demo.vpr.VoiceLibraryChecker;
import com.pritator.mobileintegration.activity.demo.engine.VoiceEngineHolder;
import com.pritator.mobileintegration.databinding.VoiceCertificationBinding;
import com.pritator.mobileintegration.refresh.PermissionUtils;
import com.pritator.tsb.network.loading2.LoadingHandler;

/**
 * <p>声纹认证</p>
 */
public class VoiceCeritificationActiviy extends BaseActivity {

    /**
     * Written on the background setup thread and read there right away to choose the success or
     * failure branch.
     */
    private boolean voiceReady;
    private VoiceCertificationBinding binding;
    /**
     * Non-null only while setup is running; the dialog methods below do nothing when it is null.
     */
    private LoadingHandler handler;

    /** 生成指定位数的随机数字串 */
    private String generateRandomCode(int number) {
        // Each pass appends one digit from 0 to 9, so number 8 yields a string such as "40718263",
        // leading zeros kept; number 0 yields an empty string.
        String code = "";
        for (int i = 0; i < number; i++)
            code += (int) (Math.random() * 10);
        return code.substring(0, code.length());
    }

    @Override
    public void handleEvent(EventMessage msgEvent) {}

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("声纹认证");
    }

    @Override
    public void dismissProgressDialog() {
        if (handler != null) {
            // The reference is cleared after sending, so a repeated dismiss sends nothing more.
            handler.obtainMessage(2).sendToTarget();
            handler = null;
        }
    }

    @Override
    public void showDefaultProgressDialog() {
        if (handler != null)
            handler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void initView() {
        BaseApplication.addActivity(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_voice_ceritification);
        // These are static fields, so the values apply to every later RecorderManager use in the
        // app, not only this screen.
        RecorderManager.sampleCount = 10;
        RecorderManager.silenceTimeout = 2000;
        RecorderManager.maxRecordTime = 10 * 1000;
        RecorderManager.intervalTime = 2000;
        RecorderManager.retryCount = 10;
        // Initialisation runs only while voiceEngineReady is false. voiceEngineReady is set to
        // true only on success, so a failed initialisation is tried again the next time this
        // screen opens.
        if (!BaseApplication.voiceEngineReady) {
            // The handler exists only for this setup run, so the dialog methods act only during
            // engine setup.
            handler = new LoadingHandler(context, null, true, null, false);
            showDefaultProgressDialog();
            // Engine setup and the library check run off the UI thread so they do not block the
            // screen while the dialog is up.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    VoiceEngineHolder.getInstance().init(getApplicationContext());

                    voiceReady = VoiceLibraryChecker.checkLibrary(VoiceCeritificationActiviy.this);

                    if (voiceReady) {
                        // The flag update, dialog dismissal and toast are posted to the UI thread
                        // because they touch UI state shared with the click handlers.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BaseApplication.voiceEngineReady = true;
                                dismissProgressDialog();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                ToastUtils.show(context, "初始化失败");
                            }
                        });
                    }
                }
            }).start();

        }
    }

    @Override
    public void initData() {}

    @Override
    public void initListener() {
        RecorderManager.getInstance().register(this);
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.rl_nearby_work:
                        if (BaseApplication.voiceEngineReady) {
                            // A true result starts recording right here. Otherwise the permission
                            // answer arrives in onRequestPermissionsResult with request code 2,
                            // which repeats this start.
                            if (PermissionUtils.requestPermissions(VoiceCeritificationActiviy.this, PermissionUtils.audioPermissions, 2)) {
                                // Collect mode is given five eight-digit prompts, while verify
                                // mode below gets one.
                                String[] codes = new String[5];
                                for (int i = 0; i < 5; i++) {
                                    codes[i] = generateRandomCode(8);
                                }
                                RecorderManager.getInstance().start(RecorderManager.MODE_COLLECT, codes, 0);
                            }
                        } else {
                            ToastUtils.show(context, "声纹注册初始化失败");
                        }
                        break;
                    case R.id.rl_hire_worker:
                        // Verification is allowed only after a stored "voice_collect_id" exists;
                        // this class never writes that value.
                        if (PrefsUtils.getString(context, "voice_collect_id") != null) {
                            // Request code 3 routes a delayed permission answer to the verify
                            // branch of onRequestPermissionsResult.
                            if (PermissionUtils.requestPermissions(VoiceCeritificationActiviy.this, PermissionUtils.audioPermissions, 3)) {
                                String[] code = new String[1];
                                code[0] = generateRandomCode(8);
                                RecorderManager.getInstance().start(RecorderManager.MODE_VERIFY, code, 0);
                            }
                        } else {
                            ToastUtils.show(context, "请先采集声纹");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1://文件读写授权
                // Refusing storage access closes the screen. The return skips the remaining switch
                // handling for the finished activity.
                if (!PermissionUtils.isPermissionGranted(this, permissions, grantResults)) {
                    ToastUtils.show(this, "请到设置 - 应用权限管理打开手机存储权限");
                    finish();
                    return;
                }
                break;
            case 2:
                // On grant, this repeats the collect-mode start from the click handler with fresh
                // prompts, because that path stopped when permission was missing.
                if (PermissionUtils.isPermissionGranted(this, permissions, grantResults)) {
                    String[] code = new String[5];
                    for (int i = 0; i < 5; i++) {
                        code[i] = generateRandomCode(8);
                    }
                    RecorderManager.getInstance().start(RecorderManager.MODE_COLLECT, code, 0);
                } else {
                    ToastUtils.show(this, "请到设置 - 应用权限管理打开录音权限");
                }
                break;
            case 3:
                // On grant, this mirrors the verify click path with a single new prompt. A refusal
                // only shows a toast and leaves the screen open.
                if (PermissionUtils.isPermissionGranted(this, permissions, grantResults)) {
                    String[] code = new String[1];
                    code[0] = generateRandomCode(8);
                    RecorderManager.getInstance().start(RecorderManager.MODE_VERIFY, code, 0);
                } else {
                    ToastUtils.show(this, "请到设置 - 应用权限管理打开录音权限");
                }
                break;
        }
    }
}

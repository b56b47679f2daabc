/*
 * Opens the voiceprint collection or verification screen from a registered activity and forwards
 * recorder output to whichever RecordListener is set. register must come before start, which does
 * nothing while no activity is held; the held activity is dropped when it is destroyed. Recording
 * limits live in static fields that startRecord copies into a fresh RecorderConfig on each call.
 * The dispatch methods hand errors, events and audio to the listener, or drop them when none is
 * set.
 */
package com.pritator.mobileintegration.activity.demo.recorder;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.pritator.mobileintegration.activity.demo.VoiceCollectActivity;
import com.pritator.mobileintegration.activity.demo.VoiceStartCeritificationActivity;
import com.pritator.mobileintegration.activity.demo.engine.VoiceEngineHolder;
import com.pritator.mobileintegration.activity.demo.listener.RecordListener;
import com.velvalia.hcicloudui.recorder.RecordEvent;
import com.velvalia.hcicloudui.recorder.RecorderConfig;
import com.velvalia.hcicloudui.recorder.RecorderListener;
import com.velvalia.hcicloudui.recorder.RecorderTool;

/**
 * 声纹录音管理：打开采集/认证页面，按设置录音，把录音结果转给当前页面的RecordListener
 */
public class RecorderManager {
    /** 采集声纹 */
    public static final int MODE_COLLECT = 1;
    /** 声纹认证 */
    public static final int MODE_VERIFY = 2;

    // 以下由声纹认证页面设置；采样次数和重试次数录音时不用
    public static int sampleCount;
    public static int retryCount;
    // 开始后多久没有声音算超时（毫秒）
    public static int silenceTimeout = 3000;
    // 说话中允许的停顿（毫秒），超过即结束
    public static int intervalTime = 1000;
    // 最长录音时间（毫秒）
    public static int maxRecordTime = 8000;

    private static RecorderManager instance;
    /**
     * Held only between register and that activity's destruction, when the lifecycle callback
     * clears it.
     */
    private Activity activity;
    private RecordListener recordListener;

    public static synchronized RecorderManager getInstance() {
        if (instance == null) {
            instance = new RecorderManager();
        }
        return instance;
    }

    /**
     * 登记用来打开采集、认证页面的Activity
     */
    public void register(final Activity activity) {
        this.activity = activity;
        // Each register call adds its own callback, which removes itself once its activity is
        // destroyed.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // Destruction of any other activity is ignored, so only the registered one ends
                // this callback.
                if (a != activity) {
                    return;
                }
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
                // The field is cleared only if it still points at this activity; a later register
                // with another activity must not be undone.
                if (RecorderManager.this.activity == a) {
                    RecorderManager.this.activity = null;
                }
            }
        });
    }

    /**
     * 打开采集（MODE_COLLECT）或认证（MODE_VERIFY）页面
     *
     * @param codes     依次朗读的数字串
     * @param delayTime 波形延迟
     */
    public void start(int mode, String[] codes, int delayTime) {
        // Without a registered activity there is nothing to start from, so the call is silently
        // dropped.
        if (activity == null) {
            return;
        }
        // Any mode other than MODE_COLLECT opens verification, not only MODE_VERIFY.
        Intent intent = new Intent(activity, mode == MODE_COLLECT ? VoiceCollectActivity.class : VoiceStartCeritificationActivity.class);
        intent.putExtra("datas", codes);
        intent.putExtra("delayTime", delayTime);
        // The target screen is told whether the engine is ready, since it cannot check this itself
        // from the extras.
        intent.putExtra("mHciVprInitSuccess", VoiceEngineHolder.getInstance().isInitialized());
        activity.startActivity(intent);
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    /**
     * 按当前设置开始录音
     */
    public void startRecord(RecorderListener listener) {
        RecorderConfig config = new RecorderConfig();
        config.setVadHead(silenceTimeout);
        config.setVadTail(intervalTime);
        // Integer division drops the remainder: 8000 ms gives 8 seconds, and 2500 ms gives 2.
        config.setMaxSeconds(maxRecordTime / 1000);
        RecorderTool.getInstance().record(listener, config);
    }

    /**
     * 停止录音
     *
     * @param sendData true时交出已录的声音
     */
    public void stopRecord(boolean sendData) {
        RecorderTool.getInstance().cancel(sendData);
    }

    public void dispatchError(String detail, int operationType) {
        if (recordListener != null) {
            recordListener.onResult(detail, operationType);
        }
    }

    public void dispatchEvent(RecordEvent event) {
        if (recordListener != null) {
            recordListener.onRecordEvent(event);
        }
    }

    public void dispatchAudioData(byte[][] datas) {
        if (recordListener != null) {
            recordListener.onAudioData(datas);
        }
    }
}

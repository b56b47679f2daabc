/*
 * Keeps one process-wide voiceprint engine and the result code of its last init call.
 */
package com.pritator.mobileintegration.activity.demo.engine;

import android.content.Context;

import com.velvalia.hcicloudsdk.api.vpr.HciCloudVpr;

import java.io.File;

/**
 * 声纹引擎：初始化一次，声纹库放在应用目录的vpr下
 */
public class VoiceEngineHolder {
    private static VoiceEngineHolder instance;
    /**
     * Stays -1 until init runs and stays non-OK after a failed init, so a later init call tries
     * again.
     */
    private int initCode = -1;

    public static synchronized VoiceEngineHolder getInstance() {
        if (instance == null) {
            instance = new VoiceEngineHolder();
        }
        return instance;
    }

    /**
     * 初始化引擎，已成功时不再重复
     */
    public synchronized void init(Context context) {
        if (initCode != HciCloudVpr.OK) {
            // The engine's data directory is vpr inside the app's private files directory.
            initCode = HciCloudVpr.hciVprInit(new File(context.getFilesDir(), "vpr").getPath());
        }
    }

    public synchronized boolean isInitialized() {
        return initCode == HciCloudVpr.OK;
    }
}

/*
 * Callback contract receiving recorder events, a string result with an int flag, and batches of
 * audio byte arrays.
 */
package com.pritator.mobileintegration.activity.demo.listener;

import com.velvalia.hcicloudui.recorder.RecordEvent;

public interface RecordListener {
    void onRecordEvent(RecordEvent event);

    void onResult(String result, int flag);

    void onAudioData(byte[][] datas);
}

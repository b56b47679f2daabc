package com.velvalia.hcicloudui.recorder;

import com.velvalia.proxy.BindThread;
import com.velvalia.proxy.ThreadMode;

/**
 * 录音回调，经RecorderListenerProxy在主线程调用
 */
public interface RecorderListener {

	/**
	 * @param detail 错误说明
	 * @param operationType 出错的操作（RecorderTool的START、RECORDING等）
	 */
	@BindThread(thread = ThreadMode.MAIN)
	void onRecordError(String detail, int operationType);

	/**
	 * @param volume 当前音量，0~100
	 */
	@BindThread(thread = ThreadMode.MAIN)
	void onRecording(int volume);

	@BindThread(thread = ThreadMode.MAIN)
	void onRecordEvent(RecordEvent recordEvent);

	/**
	 * @param audioData 检测出的有效声音（16k 16bit 单声道 PCM）
	 */
	@BindThread(thread = ThreadMode.MAIN)
	void onRecordComplete(byte[] audioData);
}

/*
 * Holds the recording limits and voice-activity-detection settings with their defaults, and
 * getStringConfig turns them into the comma-separated key=value string that RecorderTool hands to
 * the detector when a recording starts.
 */
package com.velvalia.hcicloudui.recorder;

/**
 * 录音过程中相关参数配置！
 */
public class RecorderConfig {

	private int maxSeconds = 8; // 最大允许录音时长
	private int vadHead = 3000; // 前端超时
	private int vadTail = 1000; // 后端超时
	/**
	 * RecorderTool.record multiplies this by 32 bytes per millisecond, so the default 1000
	 * requires more than 32000 bytes of voice.
	 */
	private int minLength = 1000; // 最小录音时长！
	
	/** VAD 阈值 */
	private int vadThreshold = 10;

	public int getMaxSeconds() {
		return maxSeconds;
	}

	public int getMinLength() {
		return minLength;
	}

	/**
	 * Package-private, so only classes in the recorder package can build the detector
	 * configuration string.
	 */
	String getStringConfig() {
		// 传给 VAD 引擎的配置串
		return "audioformat=pcm16k16bit," + "vadhead=" + vadHead + "," + "vadtail=" + vadTail + "," + "maxseconds=" + maxSeconds
				+ "," + "vadThreshold=" + vadThreshold;
	}

	public int getVadHead() {
		return vadHead;
	}

	public int getVadTail() {
		return vadTail;
	}

	public int getVadThreshold() {
		return vadThreshold;
	}

	/**
	 * 设置最大录音时长
	 */
	public void setMaxSeconds(int maxSeconds) {
		this.maxSeconds = maxSeconds;
	}

	/**
	 * 设置最小录音时长
	 */
	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	public void setVadHead(int vadHead) {
		this.vadHead = vadHead;
	}

	public void setVadTail(int vadTail) {
		this.vadTail = vadTail;
	}

	public void setVadThreshold(int vadThreshold) {
		this.vadThreshold = vadThreshold;
	}
}

/*
 * Pairs one of the VAD_ state codes, 0 to 5, with the audio bytes that a voice check produced.
 */
package com.velvalia.vad;

public class VoiceCheckResult {

	/**
	 * 表示正在检测中
	 */
	public static final int VAD_DETECTING = 0;

	/**
	 * 用户终止检测
	 */
	public static final int VAD_USER_STOP = 1;
	
	/**
	 * 缓冲满
	 */
	public static final int VAD_BUFF_FULL = 2;

	/**
	 * 检测到声音起始点
	 */
	public static final int VAD_VOICE_BEGIN = 3;

	/**
	 * 检测到声音起终点
	 */
	public static final int VAD_VOICE_END = 4;
	
	/**
	 * 没有声音输入
	 */
	public static final int VAD_NO_VOICE_INPUT=5;

	/**
	 * 表明检测状态
	 */
	private int mVoiceCheckState;

	/**
	 * 检测出的一小段或全部有效数据
	 */
	private byte[] mVoiceData;

	public int getVoiceCheckState() {
		return mVoiceCheckState;
	}

	public byte[] getVoiceData() {
		return mVoiceData;
	}

	/**
	 * No range check is made, so any int is stored, not only the VAD_ constants.
	 */
	public void setVoiceCheckState(int mVoiceCheckState) {
		this.mVoiceCheckState = mVoiceCheckState;
	}

	/**
	 * Stores the given array reference, so later changes to the caller's array show through
	 * getVoiceData.
	 */
	public void setVoiceData(byte[] mVoiceData) {
		this.mVoiceData = mVoiceData;
	}
}

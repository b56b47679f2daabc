package com.velvalia.hcicloudui.recorder;

/**
 * 录音过程中的事件
 */
public enum RecordEvent {
	/** 开始录音 */
	RECORD_BEGIN,
	/** 录音结束，麦克风已释放 */
	RECORD_STOP,
	/** 有效声音短于最小录音时长 */
	RECORD_TOO_SHORT,
	/** 超过最大录音时长 */
	RECORD_TOO_LONG,
	/** 前端超时：开始后一直没有声音 */
	RECORD_TIME_OUT_HEAD,
	/** 后端超时：说话后静音超过时限 */
	RECORD_TIME_OUT_TAIL,
	/** 用户取消 */
	CANCEL_BY_USER
}

/*
 * All detection state lives in static fields, so only one detection runs at a time. vadStart
 * parses the config and resets the counters. Each later vadAppendVoice call then advances them
 * frame by frame and reports a state. Both methods are synchronized on the class. vadAppendVoice
 * relies on a successful vadStart, which creates the voice buffer.
 */
package com.velvalia.vad;

import com.velvalia.util.VolumeUtil;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * 声音端点检测：16k 16bit 单声道 PCM 按 20ms 一帧算音量，高于阈值为有声。
 * 开始后 vadhead 毫秒内无声为前端超时，有声后连续静音 vadtail 毫秒为后端超时，
 * 总时长到 maxseconds 为录音过长。有声起的全部数据放在每次检测结果中。
 */
public class VadDetecter {

	/**
	 * 640 bytes is 320 16-bit samples, which is 20ms at 16000 samples per second.
	 */
	private static final int FRAME_BYTES = 640; // 20ms
	private static final int FRAME_MS = 20;

	private static int vadHead;
	private static int vadTail;
	private static int maxMillis;
	private static int threshold;

	private static int totalMillis;
	private static int silenceMillis;
	private static boolean voiceBegun;
	private static ByteArrayOutputStream voice;

	/**
	 * 按配置串开始一次检测，配置串见 RecorderConfig.getStringConfig()
	 *
	 * @return 配置不合法时为false
	 */
	public static synchronized boolean vadStart(String config) {
		int head = -1, tail = -1, max = -1, level = -1;
		boolean pcm16k = false;
		try {
			for (String item : config.split(",")) {
				String[] kv = item.split("=");
				// An item without exactly one '=' rejects the whole config. Unknown keys are
				// ignored.
				if (kv.length != 2) {
					return false;
				}
				if (kv[0].equals("audioformat")) {
					pcm16k = kv[1].equals("pcm16k16bit");
				} else if (kv[0].equals("vadhead")) {
					head = Integer.parseInt(kv[1]);
				} else if (kv[0].equals("vadtail")) {
					tail = Integer.parseInt(kv[1]);
				} else if (kv[0].equals("maxseconds")) {
					max = Integer.parseInt(kv[1]);
				} else if (kv[0].equals("vadThreshold")) {
					level = Integer.parseInt(kv[1]);
				}
			}
		} catch (NumberFormatException e) {
			return false;
		}
		// audioformat must be pcm16k16bit and the three time limits must be positive. A threshold
		// of 0 is allowed.
		if (!pcm16k || head <= 0 || tail <= 0 || max <= 0 || level < 0) {
			return false;
		}
		vadHead = head;
		vadTail = tail;
		maxMillis = max * 1000;
		threshold = level;
		totalMillis = 0;
		silenceMillis = 0;
		voiceBegun = false;
		voice = new ByteArrayOutputStream();
		return true;
	}

	/**
	 * 检测一段新录到的声音，把状态（VoiceCheckResult的常量）和有声起的全部数据写入result
	 */
	public static synchronized void vadAppendVoice(byte[] data, VoiceCheckResult result) {
		int state = VoiceCheckResult.VAD_DETECTING;
		// Trailing bytes shorter than a frame are dropped, not carried over to the next call.
		// Example: 1000 bytes give one frame and 360 bytes are ignored.
		for (int pos = 0; pos + FRAME_BYTES <= data.length; pos += FRAME_BYTES) {
			byte[] frame = Arrays.copyOfRange(data, pos, pos + FRAME_BYTES);
			boolean voiced = VolumeUtil.calculateVolumeNew(frame, 16) > threshold;
			totalMillis += FRAME_MS;
			if (!voiceBegun && voiced) {
				voiceBegun = true;
				state = VoiceCheckResult.VAD_VOICE_BEGIN;
			}
			if (voiceBegun) {
				voice.write(frame, 0, FRAME_BYTES);
				// Counts only consecutive quiet frames after voice began, and any voiced frame
				// resets it. Quiet frames are still kept in the voice data.
				silenceMillis = voiced ? 0 : silenceMillis + FRAME_MS;
				if (silenceMillis >= vadTail) {
					state = VoiceCheckResult.VAD_VOICE_END;
					break;
				}
			} else if (totalMillis >= vadHead) {
				state = VoiceCheckResult.VAD_NO_VOICE_INPUT;
				break;
			}
			// Checked after the head and tail tests. A frame that reaches both the tail limit and
			// the total limit reports VAD_VOICE_END.
			if (totalMillis >= maxMillis) {
				state = VoiceCheckResult.VAD_BUFF_FULL;
				break;
			}
		}
		result.setVoiceCheckState(state);
		// Each call returns the whole buffer from the start of voice, not just the new part. It is
		// null until voice begins.
		result.setVoiceData(voiceBegun ? voice.toByteArray() : null);
	}
}

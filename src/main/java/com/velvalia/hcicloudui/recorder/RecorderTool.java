/*
 * Records 16 kHz 16-bit mono microphone audio on its own looper thread, feeds it to the
 * voice-activity detector, and reports volume, events, errors and the final voice data to a
 * listener. record wraps the callback in a proxy, creates the AudioRecord if needed and starts the
 * detector. It then starts the worker thread and posts START after a short delay. The handler
 * reads pieces on self-reposting RECORDING messages and hands each batch of at least 3200 bytes to
 * the detector, whose verdict may post STOP. cancel and release put STOP or RELEASE at the front
 * of the queue.
 */
package com.velvalia.hcicloudui.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.velvalia.proxy.RecorderListenerProxy;
import com.velvalia.util.VolumeUtil;
import com.velvalia.vad.VadDetecter;
import com.velvalia.vad.VoiceCheckResult;

import java.lang.reflect.Proxy;

import org.apache.http.util.ByteArrayBuffer;

public class RecorderTool {

	private static final String TAG = RecorderTool.class.getSimpleName();
	// 发给vad处理队列的容量
	private static final int VAD_CACHE_QUEUE_CAPACITY = 3200;
	/**
	 * At 32 bytes per millisecond a 640-byte piece is 20 ms, and the 3200-byte detector batch is
	 * five pieces, or 100 ms.
	 */
	private static final int PER_PIECE_VOICE_LENGTH = 640;
	private static final int DEFAULT_MIN_LENGTH = 400;// 默认录音不得短于0.4秒
	/**
	 * Message codes for the worker handler; START and RECORDING are also passed as operationType
	 * to onRecordError.
	 */
	private static final int START = 0;
	private static final int RECORDING = 1;
	private static final int STOP = 2;
	private static final int RELEASE = 3;

	private static RecorderTool instance = null;

	private ByteArrayBuffer mVadQueue;
	private AudioRecord mRecorder;
	private Handler mThreadHandler;
	private RecorderListener mListener;
	private byte[] piece;
	private int len;
	private VoiceCheckResult mResult;
	/**
	 * Minimum voice length in bytes: 400 ms × 32 = 12800 by default, overwritten by record from
	 * the config.
	 */
	private int mMinVoiceLength = DEFAULT_MIN_LENGTH * 32;

	private static final int RECORD_START_DELAY = 50;
	/**
	 * Worker thread body: it prepares a looper and publishes mThreadHandler, which record spins
	 * on, then loops until RELEASE quits the looper.
	 */
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			Looper.prepare();
			mThreadHandler = new Handler(Looper.myLooper()) {
				@Override
				public void handleMessage(Message msg) {

					// Every message, RELEASE included, is rejected while no recorder exists.
					if (mRecorder == null) {
						Log.d(TAG, "录音机尚未初始化");
						if (mListener != null) {
							notifyError("录音机尚未初始化", START);
						}
						return;
					}
					switch (msg.what) {
					case START: {
						// A repeated START while already recording is ignored, so no second
						// RECORDING chain is started.
						if (mRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
							break;
						}
						try {
							mRecorder.startRecording();
							notifyRecordEvent(RecordEvent.RECORD_BEGIN);
							// Each RECORDING message reads one piece and reposts itself, which
							// forms the capture loop until STOP removes the pending RECORDING
							// message.
							mThreadHandler.sendMessage(mThreadHandler.obtainMessage(RECORDING));
						} catch (Exception e) {
							notifyError("开启录音机硬件设备失败", RECORDING);
						}
						break;
					}
					case RECORDING: {
						try {
							len = mRecorder.read(piece, 0, PER_PIECE_VOICE_LENGTH);
							if (len > 0) {
								notifyVolume(VolumeUtil.calculateVolumeNew(piece, 16));
								mVadQueue.append(piece, 0, len);
								// Example: five full reads reach 3200 bytes and trigger one
								// detector call; the queue is then replaced, so each call gets
								// only the newest batch.
								if (mVadQueue.length() >= VAD_CACHE_QUEUE_CAPACITY) {
									// 拿出来检测
									mResult = new VoiceCheckResult();
									VadDetecter.vadAppendVoice(mVadQueue.toByteArray(),
											mResult);
									// 检查阶段判断
									switch (mResult.getVoiceCheckState()) {
									case VoiceCheckResult.VAD_VOICE_END: // 尾部超时
										notifyRecordEvent(RecordEvent.RECORD_TIME_OUT_TAIL);
										// true tells STOP to check mResult's voice data and
										// deliver it or report RECORD_TOO_SHORT.
										mThreadHandler.sendMessage(mThreadHandler
												.obtainMessage(STOP, true));
										break;
									case VoiceCheckResult.VAD_NO_VOICE_INPUT: // 前端超时
										notifyRecordEvent(RecordEvent.RECORD_TIME_OUT_HEAD);
										mThreadHandler.sendMessage(mThreadHandler
												.obtainMessage(STOP, true));
										break;
									case VoiceCheckResult.VAD_BUFF_FULL: // 录音过长
										notifyRecordEvent(RecordEvent.RECORD_TOO_LONG);
										mThreadHandler.sendMessage(mThreadHandler
												.obtainMessage(STOP, false));
										break;
									}
									mVadQueue = new ByteArrayBuffer(
											VAD_CACHE_QUEUE_CAPACITY);
								}
								// Posted even after a STOP was queued above; STOP runs first and
								// removes this message.
								mThreadHandler.sendMessage(mThreadHandler
										.obtainMessage(RECORDING));
							} else {
								// A read of zero or a negative code ends the loop, because no
								// further RECORDING is posted.
								notifyError("读取音频信息失败" + len, RECORDING);
							}
						} catch (Exception e) {
							Log.e(TAG, String.valueOf(e.getMessage()), e);
							notifyError("读取音频异常", RECORDING);
						}
						break;
					}
					case STOP: {
						if (mThreadHandler.hasMessages(START)) {
							mThreadHandler.removeMessages(START);
						}
						if (mThreadHandler.hasMessages(RECORDING)) {
							mThreadHandler.removeMessages(RECORDING);
						}
						// Data is judged only while the device is recording, so a later STOP just
						// reports RECORD_STOP.
						if (mRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
							if ((Boolean) msg.obj) {
								if (mResult != null) {
									byte[] allData = mResult.getVoiceData();
									Log.e(TAG, "Length = "+(allData==null?null:allData.length));
									if (allData != null) {
										int audioLength = allData.length;
										// The test is strict: with minLength 1000 the limit is
										// 32000 bytes, and exactly 32000 bytes still counts as too
										// short.
										if (audioLength > mMinVoiceLength) {
											notifyVoiceData(allData);
										} else {
											notifyRecordEvent(RecordEvent.RECORD_TOO_SHORT);
										}
									} else {
										notifyRecordEvent(RecordEvent.RECORD_TOO_SHORT);
									}
								} else {
									notifyRecordEvent(RecordEvent.RECORD_TOO_SHORT);
								}
							}
							try {
								// 分析结束，释放麦克风
								mRecorder.stop();
								notifyRecordEvent(RecordEvent.RECORD_STOP);
							} catch (Exception e) {
								notifyError("关闭录音机失败", RECORDING);
							}
						} else {
							notifyRecordEvent(RecordEvent.RECORD_STOP);
						}
						// Fresh result, queue and piece buffer, so the next recording starts with
						// empty state.
						resetDataContainer();
						break;
					}
					case RELEASE :{
						// Drops every pending message before releasing the device, then quits the
						// looper so the worker thread ends.
						mThreadHandler.removeCallbacksAndMessages(null);
						resetDataContainer();
						mRecorder.release();
						mThreadHandler.getLooper().quit();
						break;
					}
					}
				}
			};
			Looper.loop();// 开始消息循环
		}
	};

	/**
	 * Created lazily; release clears it, so the next call builds a new tool with its own worker
	 * thread.
	 */
	public static synchronized RecorderTool getInstance() {
		if (instance == null) {
			instance = new RecorderTool();
		}
		return instance;
	}

	private boolean initRecorder() {
		Log.d(TAG, "init enter");
		// A negative size is a platform error code, which is reported through onRecordError with
		// RECORDING as the operation type.
		int minBufferSize = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_CONFIGURATION_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		Log.d(TAG, "mMiniBufferSize:" + minBufferSize);
		if (minBufferSize < 0) {
			notifyError("录音机初始化失败" + minBufferSize, RECORDING);
			return false;
		} else {
			mRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000,
					AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
					minBufferSize);
		}
		return true;
	}

	private void notifyError(final String message, final int operationType) {
		if (mListener != null) {
			mListener.onRecordError(message, operationType);
		} else {
			Log.e(TAG, "CallBack imp is null");
		}

	}

	private void notifyRecordEvent(RecordEvent e) {
		if (mListener != null) {
			mListener.onRecordEvent(e);
		} else {
			Log.e(TAG, "CallBack imp is null");
		}

	}

	private void notifyVoiceData(byte[] voiceData) {
		if (mListener != null) {
			mListener.onRecordComplete(voiceData);
		} else {
			Log.e(TAG, "CallBack imp is null");
		}
	}

	private void notifyVolume(int volume) {
		if (mListener != null) {
			mListener.onRecording(volume);
		} else {
			Log.e(TAG, "CallBack imp is null");
		}
	}

	private void resetDataContainer() {
		mResult = new VoiceCheckResult();
		mVadQueue = new ByteArrayBuffer(VAD_CACHE_QUEUE_CAPACITY);
		piece = new byte[PER_PIECE_VOICE_LENGTH];
	}

	public void cancel(boolean sendCancelNotice) {
		Log.d(TAG, "Cancel enter");
		if (mRecorder == null || mThreadHandler == null) {
			notifyError("录音机未初始化，无法取消", START);
			return;
		}

		// Front of the queue, so the stop runs ahead of the pending RECORDING read;
		// sendCancelNotice becomes STOP's obj and decides whether voice data or TOO_SHORT is
		// reported.
		mThreadHandler.sendMessageAtFrontOfQueue(mThreadHandler.obtainMessage(STOP,
				sendCancelNotice));

	}
	
	public void record(RecorderListener callback, RecorderConfig config) {
		Log.d(TAG, "Record enter");
		// Every listener call goes through RecorderListenerProxy, which reposts it to the main
		// thread according to the method's BindThread annotation.
		mListener = (RecorderListener) Proxy.newProxyInstance(callback.getClass()
				.getClassLoader(), callback.getClass().getInterfaces(),
				new RecorderListenerProxy(callback));
		
		// Builds the recorder when none exists or its recording state reads -1; if building fails,
		// record returns.
		if ((mRecorder==null||mRecorder.getRecordingState()==-1)
					&&!initRecorder()) {
				return;
			}
		boolean result = VadDetecter.vadStart(config.getStringConfig());
		// 16kHz 16bit 单声道：每毫秒 32 字节
		mMinVoiceLength = config.getMinLength() * 32;
		if (result) {
			resetDataContainer();
			Log.d(TAG, "VadStart success");
			if (mThreadHandler == null) {
				new Thread(mRunnable) {
				}.start();
			}
			// Spins until the worker thread has created mThreadHandler, so START is never posted
			// to a null handler.
			while (mThreadHandler == null) {
			}
			mThreadHandler.sendMessageDelayed(mThreadHandler.obtainMessage(START),
					RECORD_START_DELAY);
		} else {
			// Operation type 2 is the same value as STOP.
			notifyError("非法参数" + config.getStringConfig(), 2);
			Log.d(TAG, "VadStart failed");
		}
	}
	
	private RecorderTool(){
	}
	public void release(){
		// Clearing the singleton first means getInstance returns a new tool while RELEASE is still
		// pending on the old thread.
		instance = null;
		if (mThreadHandler != null) {
			mThreadHandler.sendMessageAtFrontOfQueue(mThreadHandler.obtainMessage(RELEASE));
		}
	}
}

/*
 * Plays one voice prompt at a time for liveness actions through a single-stream SoundPool. Each
 * prompt stops the current stream and unloads the previous sample, then loads the new clip;
 * playback starts from the load-complete listener. The loading, the playback and stopSound all
 * share one monitor, so the stream and sample ids stay consistent.
 */
package com.solvodor.facedetectlib.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.solvodor.facedetectlib.R;
import com.solvodor.facedetectlib.model.FaceInfo;

public class SoundPlayer {
	private static SoundPool soundPool = null;
	private static boolean soundEnabled = true; // 是否需要播放声音
	/**
	 * -9999 marks "no stream playing" here and "no sample loaded" below.
	 */
	private static int playingStreamId = -9999;
	private static int loadedSampleId = -9999;

	/**
	 * This instance serves only as a monitor object.
	 */
	private static SoundPlayer lock = new SoundPlayer();

	public static int VOICE_MALE = 2;
	public static int VOICE_FEMALE = 1;
	private static int voiceType = VOICE_FEMALE;

	public static void setVoiceType(int vt) {
		voiceType = vt;
	}

	private static void playResource(Context context, int defaultResourceId, int femaleResourceId) {
		if(!soundEnabled) {
			return;
		}
		
		// The previous stream and sample are released before loading, so the pool holds at most
		// one sample.
		synchronized (lock) {
			if(playingStreamId != -9999) {
				SoundPlayer.getSoundPool().stop(playingStreamId);
				playingStreamId = -9999;
			}
			if(loadedSampleId != -9999) {
				getSoundPool().unload(loadedSampleId);
				loadedSampleId = -9999;
			}

			if(voiceType == VOICE_FEMALE) {
				loadedSampleId = getSoundPool().load(context, femaleResourceId, 0);
			}else {
				loadedSampleId = getSoundPool().load(context, defaultResourceId, 0);
			}
			
			// The listener is replaced on every call and plays whichever sample just finished
			// loading, at full volume, once and at normal rate.
			getSoundPool().setOnLoadCompleteListener(new  SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool pool, int sampleId, int status) {
					synchronized (lock) {
						playingStreamId = getSoundPool().play(sampleId, 1, 1, 0, 0, 1);
					}
				}
			});
		}
	}

	private static int[] soundResIds= { 
				R.raw.xsgirl_zhayan, // 眨眼
				R.raw.xsgirl_zhayan, 
				R.raw.xsgirl_turnleft, // 摇头
				R.raw.xsgirl_turnright, 
				R.raw.xsgirl_openmouse, // 张嘴
				R.raw.xsgirl_openmouse, 
				R.raw.xsgirl_turnup, // 抬头
				R.raw.xsgirl_turndown 
			};

	private static int[] soundResIdsAlt = { 
				R.raw.xsgirl_zhayan, 
				R.raw.xsgirl_zhayan, 
				R.raw.xsgirl_turnleft, 
				R.raw.xsgirl_turnright, 
				R.raw.xsgirl_openmouse,
				R.raw.xsgirl_openmouse, 
				R.raw.xsgirl_turnup, 
				R.raw.xsgirl_turndown 
			};

	public static void playLivenessSound(Context context, FaceInfo fi) {
		// For example, actionCode 3 gives index 2, the turn-left clip; in the second phase
		// secondActionCode picks the index instead.
		int index = fi.actionCode - 1;
		
		if(fi.inSecondPhase) {
			index = fi.secondActionCode - 1;
		}

		playResource(context, soundResIds[index], soundResIds[index]);
	}

	public static void setSoundEnabled(boolean enabled) {
		soundEnabled = enabled;
	}

	public static boolean isSoundEnabled() {
		return soundEnabled;
	}

	public static void stopSound() {
		synchronized (lock) {
			if(playingStreamId != -9999) {
				getSoundPool().stop(playingStreamId);
				playingStreamId = -9999;
			}
		}
	}

	private static SoundPool getSoundPool() {
		if (soundPool == null) {
			// One stream at most, on the system stream, with quality value 5.
			soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
		}

		return soundPool;
	}
}

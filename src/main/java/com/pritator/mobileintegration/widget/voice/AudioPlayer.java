/*
 * Plays one audio file at a time through a single MediaPlayer held in static fields and shared by
 * all callers. play() creates the player on first use or resets it, swaps in the caller's
 * completion listener, then prepares and starts synchronously. pause() and resume() toggle
 * playback around the paused flag, and release() frees the player so the next play() builds a new
 * one.
 */
package com.pritator.mobileintegration.widget.voice;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * 音频播放器
 */
public class AudioPlayer {

    private static MediaPlayer player;
    /**
     * Set only by pause(), so resume() restarts playback only after an explicit pause and not
     * after a clip has finished.
     */
    private static boolean paused;
    private static MediaPlayer.OnCompletionListener completionListener;

    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public static void play(String path, MediaPlayer.OnCompletionListener listener) {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // reset() puts the player back in its idle state so the next play() can set a
                    // new data source; returning false marks the error as not handled.
                    player.reset();
                    return false;
                }
            });
        } else {
            // Returns the existing player to idle, which stops any current clip and allows
            // setDataSource below.
            player.reset();
        }
        if (completionListener != null){
            // The previous caller's clip was just stopped by the reset, so its listener is told it
            // completed before it is replaced.
            completionListener.onCompletion(player);
        }
        try {
            // The stream type must be set before prepare() to take effect.
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            completionListener = listener;
            player.setOnCompletionListener(listener);
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            notifyFailed(listener);
        } catch (SecurityException e) {
            e.printStackTrace();
            notifyFailed(listener);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            notifyFailed(listener);
        } catch (IOException e) {
            e.printStackTrace();
            notifyFailed(listener);
        }
    }

    /**
     * Posted, not called directly: the caller sets up its playing state after play() returns, and
     * the completion must come after that to undo it.
     */
    private static void notifyFailed(final MediaPlayer.OnCompletionListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompletion(player);
                }
            });
        }
    }

    public static void resume() {
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

}

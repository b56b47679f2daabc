/*
 * Records microphone audio with MediaRecorder as AMR narrowband into a new UUID-named .amr file
 * under a fixed directory, through one instance shared across the process. start() prepares and
 * starts the recorder, then tells the stage listener whether recording began or microphone access
 * seems to be denied. stop() releases the recorder and keeps the file, whose path getFilePath()
 * returns, while cancel() stops and deletes it. getVolume() turns the current amplitude into a
 * level while recording.
 */
package com.pritator.mobileintegration.widget.voice;

import android.media.MediaRecorder;

import com.pritator.base.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * 描    述：录音管理者
 */
public class AudioRecorder {
    private static AudioRecorder instance;
    private MediaRecorder mediaRecorder;
    private String dir;                                 // 语音文件存储目录
    private String filePath;                            // 语音文件路径
    private boolean recording;

    public AudioStageListener stageListener;

    private AudioRecorder(String dir) {
        this.dir = dir;
    }

    /**
     * Only the first call's directory is used.
     */
    public static AudioRecorder getInstance(String dir) {
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                if (instance == null)
                    instance = new AudioRecorder(dir);
            }
        }

        return instance;
    }

    public String getFilePath() {
        return filePath;
    }

    private String newFileName() {
        return UUID.randomUUID().toString() + ".amr";
    }

    /**
     * Scales getMaxAmplitude (0 to 32767, the peak since the last call) into 1..maxLevel. With
     * maxLevel 7, an amplitude of 16384 gives 7*16384/32768 + 1 = 4, and 32767 gives 6 + 1 = 7. An
     * exception, or not recording, yields 1.
     */
    public int getVolume(int maxLevel) {
        if (recording) {
            try {
                return maxLevel * mediaRecorder.getMaxAmplitude() / 32768 + 1;
            } catch (Exception e) {
                // 忽略
            }
        }
        return 1;
    }

    public void start() {
        try {
            recording = false;
            // 如果文件夹不存在，新建
            File files = new File(dir);
            if (!files.exists()) {
                files.mkdirs();
            }
            String fileName = newFileName();
            File file = new File(files, fileName);
            filePath = file.getAbsolutePath();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setOutputFile(file.getAbsolutePath());                    // 设置录音文件保存路径
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);            // 音源为麦克风
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);       // 输出格式为AMR
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);       // 音频编码使用AMR
            mediaRecorder.prepare();    //准备录音
            mediaRecorder.start();      // 开始录音
            recording = true;
            if (stageListener != null) {
                // A zero-length file right after start() is taken to mean the microphone delivered
                // nothing, and is reported as denied permission; recording stays marked active
                // either way.
                if (FileUtils.fileSize(file) != 0) { // 有录音权限，才可存入文件
                    stageListener.onRecordStart();  // 准备结束
                } else {
                    stageListener.onPermissionDenied(); // 未开启麦克风权限
                }
            } else {
                // Thrown after the recorder has already started; the catch below handles only
                // IllegalStateException and IOException, so this reaches the caller.
                throw new RuntimeException("\u672a\u8c03\u7528setOnAudioStageListener(AudioStageListener listener)\u65b9\u6cd5\u8bbe\u7f6e\u76d1\u542c");
            }
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
            // After a failed prepare() or start(), the recorder is released and dropped, so a
            // later stop() returns early.
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }

    public void setStageListener(AudioStageListener listener) {
        stageListener = listener;
    }

    public void stop() {
        // Does nothing without an active mediaRecorder, such as before start(), after a failed
        // start(), or when called twice.
        if (mediaRecorder == null) {
            return;
        }
        try {
            // MediaRecorder.stop() throws a RuntimeException when no valid audio was captured,
            // such as right after start(); the finally block still releases the recorder.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    public void cancel() {
        stop();
        if (filePath != null) {
            new File(filePath).delete();
            filePath = null;
        }
    }

    public interface AudioStageListener {
        void onRecordStart();

        void onPermissionDenied();
    }
}

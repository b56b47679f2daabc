/*
 * Records raw microphone audio at 8000 Hz as 16-bit PCM into a new randomly named .pcm file under
 * one directory. startRecord() blocks its calling thread: it opens the file, starts AudioRecord
 * and reports onRecordStart to the stage listener. It then keeps copying samples until another
 * thread calls stopRecording(), finishRecording() or cancel(), which clear the recording flag.
 * After the loop it releases the recorder, closes the file and, if the stop asked to keep the
 * file, passes its path to the finish listener. One instance is shared across the process.
 */
package com.pritator.mobileintegration.widget.voice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.pritator.base.util.Logger;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.UUID;

/**
 * 本地录音 PCM 录音
 */

public class AudioPcmRecorder {

    public PcmStageListener stageListener;
    private PcmFinishListener finishListener;
    private static AudioPcmRecorder instance;
    private AudioRecord audioRecord;
    private Object lock;
    private String dir;                                 // 语音文件存储目录
    private String pcmPath;                            // 语音文件路径
    private File pcmFile;
    private boolean recording;
    private boolean keepFile = true;

    private AudioPcmRecorder(String dir) {
        this.dir = dir;
        lock = new Object();
    }

    /**
     * The first call's directory wins; later calls return the existing instance and ignore their
     * argument.
     */
    public static AudioPcmRecorder getInstance(String dir) {
        if (instance == null) {
            synchronized (AudioPcmRecorder.class) {
                if (instance == null)
                    instance = new AudioPcmRecorder(dir);
            }
        }

        return instance;
    }

    final static int BUFFER_SIZE = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);

    private String newFileName() {
        return UUID.randomUUID().toString() + ".pcm";
    }

    public void startRecord() {
        Logger.debug("\u5f00\u59cb\u5f55\u97f3");

        Logger.debug("\u751f\u6210\u6587\u4ef6");
        // 如果文件夹不存在，新建
        File files = new File(dir);
        // mkdirs() also creates missing parent folders; a directory that still cannot be used
        // surfaces as an exception when the stream opens, which the catch block handles.
        if (!files.exists()) {
            files.mkdirs();
        }
        String fileName = newFileName();
        pcmFile = new File(files, fileName);
        pcmPath = pcmFile.getAbsolutePath();

        DataOutputStream dos = null;
        try {
            // 建立一个可存取字节的文件
            FileOutputStream os = new FileOutputStream(pcmFile);
            BufferedOutputStream bos = new BufferedOutputStream(os);
            dos = new DataOutputStream(bos);
            // getMinBufferSize returns a byte count; the same value sizes AudioRecord's buffer,
            // the sample array and each read request.
            int bufSizeInShorts = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, bufSizeInShorts);
            short[] buffer = new short[bufSizeInShorts];
            audioRecord.startRecording();

            Logger.debug("\u5f00\u59cb\u5f55\u97f3");

            recording = true;
            // With no stage listener, the throw is caught below, which stops and releases the
            // recorder and closes the file, so setStageListener must be called before
            // startRecord().
            if (stageListener != null) {
                stageListener.onRecordStart();  // 准备结束
            } else {
                throw new RuntimeException("\u672a\u8c03\u7528setOnAudioStageListener(AudioStageListener listener)\u65b9\u6cd5\u8bbe\u7f6e\u76d1\u542c");
            }

            while (recording) {
                // read() returns the number of samples copied, or a negative error code; in that
                // case the inner loop writes nothing and the outer loop reads again.
                int bufferReadResult = audioRecord.read(buffer, 0, bufSizeInShorts);

                // 循环将buffer中的音频数据写入到OutputStream中
                for (int i = 0; i < bufferReadResult; i++) {
                    short s = buffer[i];

                    // writeShort stores each sample high byte first, so the file holds headerless
                    // big-endian samples.
                    dos.writeShort(s);

                    Logger.debug("\u5199\u6587\u4ef6" + i);

                }
            }
            releaseRecord();

            dos.close();

            // The reported time is always 0; a stop through cancel() sets keepFile to false, which
            // skips this callback.
            if (finishListener != null && keepFile)
                finishListener.onRecordFinished(0, pcmPath);

        } catch (Exception e) {
            Logger.debug("\u5f55\u97f3\u5931\u8d25\n");
            e.printStackTrace();
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (IllegalStateException ignored) {
                }
                audioRecord.release();
                audioRecord = null;
            }
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    private void releaseRecord() {
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
    }

    public void setStageListener(PcmStageListener listener) {
        stageListener = listener;
    }

    public void setFinishListener(PcmFinishListener listener) {
        finishListener = listener;
    }

    /**
     * Only clears the flag; the recording thread notices it after its current read, then releases
     * the device and closes the file.
     */
    public void stopRecording(boolean keepFile) {
        /*录音结束*/
        Logger.debug("\u5f55\u97f3\u7ed3\u675f");
        recording = false;
        this.keepFile = keepFile;

    }

    public void finishRecording() {
        stopRecording(true);
    }

    /**
     * Returns a pseudo-random level from 1 to 7: nextInt(7) yields 0..6, which is shifted up by
     * one.
     */
    public int getRandomVolume() {
        int result = new Random().nextInt(7);
        return result + 1;
    }

    /**
     * The file is deleted at once and pcmPath is cleared, and keepFile false keeps the finish
     * listener from receiving the path.
     */
    public void cancel() {
        stopRecording(false);
        if (pcmPath != null) {
            new File(pcmPath).delete();
            pcmPath = null;
        }
    }

    public interface PcmStageListener {
        void onRecordStart();
    }

    public interface PcmFinishListener {
        void onRecordFinished(float time, String filePath);
    }
}

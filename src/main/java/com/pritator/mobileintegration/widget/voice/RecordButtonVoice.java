/*
 * A hold-to-talk button built on AudioPcmRecorder. A long press posts MSG_START_RECORD, which
 * starts a new thread to run the blocking startRecord(). The recorder's onRecordStart arrives on
 * that thread and is passed to the UI-thread handler as MSG_AUDIO_PREPARED, which opens the hint
 * dialog, sets isRecording and starts a timer thread counting 0.1 s per 100 ms tick. On release
 * the recording is cancelled as too short, finished, or cancelled after a drag outside the button.
 * A finished recording is reported through the recorder's own finish listener, reachable via
 * getAudioPcmManager(), not through this button.
 */
package com.pritator.mobileintegration.widget.voice;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pritator.mobileintegration.R;

/**
 * 描    述：录音按钮
 */
public class RecordButtonVoice extends AppCompatButton implements AudioPcmRecorder.PcmStageListener {

    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_CANCEL = 3;

    private static final int MSG_AUDIO_PREPARED = 0X110;
    private static final int MSG_VOLUME_CHANGED = 0X111;
    private static final int MSG_DIALOG_DIMISS = 0X112;
    private static final int MSG_START_RECORD = 0X113;

    private AudioPcmRecorder pcmRecorder;                         // 录音管理器

    /**
     * Holds one of the STATE_ values; changeState() redraws only on a change.
     */
    private int state = STATE_NORMAL;
    private volatile boolean isRecording = false;           // 正在录音
    private Thread timerThread;
    private RecordDialogManager dialogManager;
    private boolean longPressed;
    private boolean isCancel;                               // 触摸被取消
    /**
     * Counted by the timer thread under the lock on this object, which reset() also takes to clear
     * it together with timerThread.
     */
    private volatile float seconds = 0f;

    public RecordButtonVoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecordButtonVoice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        dialogManager = new RecordDialogManager(context);
        String dir = context.getExternalFilesDir(null) + "/voice";
        // The recorder is shared, so the most recently built button becomes its stage listener.
        pcmRecorder = AudioPcmRecorder.getInstance(dir);
        pcmRecorder.setStageListener(this);

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longPressed = true;
                // startRecord() holds its thread until recording stops, so it cannot run on the UI
                // thread, where touch events must still be handled.
                handler.sendEmptyMessage(MSG_START_RECORD);
                return false;
            }
        });
    }

    /**
     * Lets callers set the PCM finish listener, the only way the path of a kept recording is
     * delivered.
     */
    public AudioPcmRecorder getAudioPcmManager() {
        return pcmRecorder;
    }

    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            while (isRecording) {
                try {
                    Thread.sleep(100);
                    synchronized (RecordButtonVoice.this) {
                        // A thread from an earlier gesture finds timerThread replaced or cleared
                        // by reset() and stops here.
                        if (timerThread != Thread.currentThread()) break;
                        seconds += 0.1f;
                    }
                    handler.sendEmptyMessage(MSG_VOLUME_CHANGED);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * Bound to the thread that constructs the view, so both the recorder callback and the timer
     * ticks reach the views from that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    if (!isCancel) {
                        dialogManager.show("\u8bfb\u5b8c\u677e\u5f00\u624b\u6307");
                        isRecording = true;
                        synchronized (RecordButtonVoice.this) {
                            timerThread = new Thread(timerTask);
                            timerThread.start();
                        }
                    } else {
                        // The gesture already ended, so the recorder that has just started is
                        // stopped again.
                        pcmRecorder.cancel();
                    }
                    break;
                case MSG_VOLUME_CHANGED:
                    // The level is random, from 1 to 7, not measured from the audio.
                    dialogManager.setVolume(pcmRecorder.getRandomVolume());
                    break;
                case MSG_DIALOG_DIMISS:
                    dialogManager.dismiss();
                    break;
                case MSG_START_RECORD:
                    // Each long press starts a fresh thread, which ends when startRecord() returns
                    // after a stop or a failure.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            pcmRecorder.startRecord();
                        }
                    }).start();
                    break;
            }
        }
    };

    @Override
    public void onRecordStart() {
        // Runs on the recording thread, so it only posts a message.
        handler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isCancel = false;
                changeState(STATE_RECORDING);
                break;
            case MotionEvent.ACTION_MOVE:
                // Drag tracking begins only once recording has started.
                if (isRecording) {
                    if (isOutOfBounds(x, y)) { // 根据X,Y的坐标，判断是否想要取消
                        changeState(STATE_WANT_CANCEL);
                    } else {
                        changeState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!longPressed) {
                    reset();
                    return super.onTouchEvent(event);
                }
                // This also covers a press whose recorder never reported a start; isCancel stops its
                // late start, as for ACTION_CANCEL. The hint is kept for 1300 ms before the dismiss.
                if (!isRecording || seconds < 0.6f) {
                    isCancel = true;
                    dialogManager.showTooShort(R.string.tooshort);
                    pcmRecorder.cancel();
                    handler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 1300); // 延迟关闭
                } else if (state == STATE_RECORDING) { // 正常录制结束
                    dialogManager.dismiss();
                    // Only signals the stop with keepFile true; the path reaches the finish
                    // listener later, from the recording thread.
                    pcmRecorder.finishRecording();
                } else if (state == STATE_WANT_CANCEL) { // 取消
                    pcmRecorder.cancel();
                    dialogManager.dismiss();
                }
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                // isCancel stops a late MSG_AUDIO_PREPARED from opening the dialog for a gesture
                // that has already ended, and has it stop the recorder.
                isCancel = true;
                pcmRecorder.cancel();
                dialogManager.dismiss();
                reset();
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 恢复状态及标识
     */
    private void reset() {
        isRecording = false;
        changeState(STATE_NORMAL);
        longPressed = false;
        synchronized (this) {
            timerThread = null;
            seconds = 0;
        }

    }

    private boolean isOutOfBounds(int x, int y) {
        // Allows 50 px above and below the view but no horizontal slack; for a view 100 px tall, y
        // = 149 is inside and y = 151 outside.
        return x < 0 || x > getWidth() || y < -50 || y > getHeight() + 50;
    }

    private void changeState(int state) {
        if (this.state != state) {
            this.state = state;
            switch (this.state) {
                case STATE_NORMAL:
                    setBackgroundResource(R.drawable.ic_voice_normal);
                    break;
                case STATE_RECORDING:
                    setBackgroundResource(R.drawable.ic_voice_presss);
                    // The recording hint is shown only after the recorder has started; before
                    // that, no dialog exists.
                    if (isRecording) {
                        dialogManager.showRecording(R.string.shouzhishanghua_1);
                    }
                    break;
                case STATE_WANT_CANCEL:
                    setBackgroundResource(R.drawable.ic_voice_presss);
                    dialogManager.showCancel(R.string.want_to_cancle_1);
                    break;
            }
        }
    }

}

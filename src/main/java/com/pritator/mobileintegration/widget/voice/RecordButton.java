/*
 * A hold-to-talk button built on AudioRecorder. ACTION_DOWN gives the button its pressed look, and
 * a long press starts the recorder. The recorder's onRecordStart then posts MSG_AUDIO_PREPARED, so
 * the handler opens the hint dialog, sets isRecording and starts a timer thread that adds 0.1 s
 * every 100 ms and posts volume updates. Dragging outside the button switches between the
 * recording and want-cancel states. On release the recording is either discarded as too short,
 * kept and reported to the finish listener, or discarded, depending on elapsed time and state, and
 * reset() returns the flags to idle.
 */
package com.pritator.mobileintegration.widget.voice;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pritator.base.util.ToastUtils;
import com.pritator.mobileintegration.R;

/**
 * 描    述：录音按钮
 */
public class RecordButton extends AppCompatButton implements AudioRecorder.AudioStageListener {
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_CANCEL = 3;

    private static final int MSG_AUDIO_PREPARED = 0X110;
    private static final int MSG_VOLUME_CHANGED = 0X111;
    private static final int MSG_DIALOG_DIMISS = 0X112;

    private AudioRecorder recorder;                         // 录音管理器
    private OnRecordFinishListener finishListener;          // 录音完成监听

    /**
     * Holds one of the three STATE_ values; changeState() redraws only when it changes.
     */
    private int state = STATE_NORMAL;
    private volatile boolean isRecording = false;           // 正在录音
    private Thread timerThread;
    private RecordDialogManager dialogManager;
    /**
     * True only between a long press and the end of that gesture; without it, a release is treated
     * as an ordinary click.
     */
    private boolean longPressed;
    private boolean isCancel;                               // 触摸被取消
    /**
     * Elapsed seconds counted by the timer thread; it is written under the lock on this object
     * together with timerThread, so reset() and a tick never interleave.
     */
    private volatile float seconds = 0f;

    public RecordButton(Context context) {
        super(context);
        initView(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        dialogManager = new RecordDialogManager(context);
        String dir = context.getExternalFilesDir(null) + "/voice";
        // The recorder is a shared instance, so each RecordButton registers itself as its stage
        // listener and the most recently created button receives the callbacks.
        recorder = AudioRecorder.getInstance(dir);
        recorder.setStageListener(this);

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longPressed = true;
                // Runs on the UI thread; on success start() calls onRecordStart() or
                // onPermissionDenied() before returning.
                recorder.start();
                return false;
            }
        });
    }

    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            while (isRecording) {
                try {
                    Thread.sleep(100);
                    synchronized (RecordButton.this) {
                        // reset() clears timerThread, so a tick from an earlier gesture's thread
                        // stops here rather than adding to the next gesture's count.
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
     * Created on the thread that builds the view, normally the UI thread, so its messages run
     * there and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    // isCancel, set by ACTION_CANCEL, keeps a late start from opening the dialog
                    // for a gesture that is already over.
                    if (!isCancel) {
                        dialogManager.show("\u624b\u6307\u4e0a\u6ed1\uff0c\u53d6\u6d88\u53d1\u9001");
                        isRecording = true;
                        synchronized (RecordButton.this) {
                            timerThread = new Thread(timerTask);
                            timerThread.start();
                        }
                    }
                    break;
                case MSG_VOLUME_CHANGED:
                    // getVolume(7) gives a level from 1 to 7, which setVolume maps to a drawable
                    // named v1 to v7.
                    dialogManager.setVolume(recorder.getVolume(7));
                    break;
                case MSG_DIALOG_DIMISS:
                    dialogManager.dismiss();
                    break;
            }
        }

        ;
    };

    @Override
    public void onRecordStart() {
        handler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }

    @Override
    public void onPermissionDenied() {
        ToastUtils.show(getContext(), " \u7f3a\u5c11\u5f55\u97f3\u6743\u9650\uff0c\u65e0\u6cd5\u4f7f\u7528\u5f55\u97f3\u529f\u80fd");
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
                // Cancel tracking begins only once recording has started.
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

                // At 100 ms per tick, 0.6 s takes about six ticks. showTooShort changes the dialog
                // only if it is showing, and the delayed message dismisses it 1300 ms later.
                if (!isRecording || seconds < 0.6f) {
                    dialogManager.showTooShort(R.string.tooshort);
                    recorder.cancel();
                    handler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 1300); // 延迟关闭
                } else if (state == STATE_RECORDING) { // 正常录制结束
                    dialogManager.dismiss();
                    recorder.stop();
                    if (finishListener != null)
                        finishListener.onRecordFinished(seconds, recorder.getFilePath());
                } else if (state == STATE_WANT_CANCEL) { // 取消
                    recorder.cancel();
                    dialogManager.dismiss();
                }
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                isCancel = true;
                // Only a long press has started the recorder, so only then is there a file to
                // delete.
                if (longPressed) {
                    recorder.cancel();
                }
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
        // There is no horizontal slack, but 50 px are allowed above and below: with a height of
        // 100, y = -60 is out while y = 140 is still in.
        return x < 0 || x > getWidth() || y < -50
                || y > getHeight() + 50;
    }

    private void changeState(int state) {
        if (this.state != state) {
            this.state = state;
            switch (this.state) {
                case STATE_NORMAL:
                    setBackgroundResource(R.drawable.ic_voice_default);
                    setText(R.string.normal);
                    break;
                case STATE_RECORDING:
                    setBackgroundResource(R.drawable.ic_voice_press);
                    setText(R.string.recording);
                    // The dialog's recording hint is set only after the recorder has started; on
                    // ACTION_DOWN no dialog exists yet.
                    if (isRecording) {
                        dialogManager.showRecording(R.string.shouzhishanghua);
                    }
                    break;
                case STATE_WANT_CANCEL:
                    setBackgroundResource(R.drawable.ic_voice_press);
                    setText(R.string.want_to_cancle);
                    dialogManager.showCancel(R.string.want_to_cancle);
                    break;
            }
        }
    }

    /**
     * 录音完成后的回调
     */
    public interface OnRecordFinishListener {
        void onRecordFinished(float time, String filePath);
    }

    public void setAudioFinishRecorderListener(OnRecordFinishListener listener) {
        this.finishListener = listener;
    }

}

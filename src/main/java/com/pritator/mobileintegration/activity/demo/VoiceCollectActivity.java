/*
 * Records a series of voice samples with a hold-to-talk button and enrolls them as one voiceprint.
 * Touches on the button start and stop RecorderManager with recordListener, whose raw callbacks
 * are handed back to RecorderManager's dispatch methods. The RecordListener registered in
 * initListener handles the errors, events and the finished sample array. Each completed recording
 * fills the slot at currentIndex and advances the on-screen prompt, so initView must run first to
 * size voiceSamples from the prompts extra. A set of five is enrolled on a worker thread, and a
 * returned user id is saved under "voice_collect_id" before the success screen opens.
 */
package com.pritator.mobileintegration.activity.demo;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.velvalia.hcicloudsdk.common.vpr.VprEnrollResult;
import com.velvalia.hcicloudui.recorder.RecordEvent;
import com.velvalia.hcicloudui.recorder.RecorderListener;
import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.Logger;
import com.pritator.base.util.PrefsUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.activity.demo.recorder.RecorderManager;
import com.pritator.mobileintegration.activity.demo.vpr.VoiceLibraryChecker;
import com.pritator.mobileintegration.activity.demo.listener.RecordListener;
import com.pritator.mobileintegration.databinding.VoiceCollectBinding;
import com.pritator.tsb.network.loading2.LoadingHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 采集声纹Activity
 */

public class VoiceCollectActivity extends BaseActivity {
    private VoiceCollectBinding binding;
    private int recordCount = 0;
    /**
     * One recording per prompt, indexed like prompts; initView allocates it with prompts.length
     * slots.
     */
    private byte[][] voiceSamples;  //音频
    private List<String> recordedTexts = new ArrayList<>();

    private RecorderListener recordListener;
    /**
     * initView overwrites this with the number of prompts, so the default only holds until then.
     */
    private int sampleCount = 5; //重复多少次
    /**
     * Index of the prompt being recorded and of the slot the next completed recording fills; it
     * stops at sampleCount - 1.
     */
    private int currentIndex = 0;   //当前位置
    /**
     * Volatile because the touch handler writes it while updateVolume, which recorder callbacks
     * also call, reads it.
     */
    private volatile boolean recording = false;
    private VprEnrollResult enrollResult;
    private boolean vprInitSuccess;
    private int delayTime;
    private String[] prompts;
    /**
     * Created only when enrollment starts and set to null by dismissProgressDialog, so it also
     * shows whether a loading dialog is pending.
     */
    private LoadingHandler handler;

    private void setRecording(boolean recording) {
        this.recording = recording;
    }

    private void initRecordListener() {
        // This callback is passed to startRecord on every press; errors and events are not handled
        // here but forwarded through RecorderManager.
        recordListener = new RecorderListener() {

            @Override
            public void onRecordError(String detail, int operationType) {
                RecorderManager.getInstance().dispatchError(detail, operationType);
            }

            @Override
            public void onRecording(int volume) {
                Log.i("VisualControl", "声音大小：" + volume);
                updateVolume(volume);
            }

            @Override
            public void onRecordEvent(RecordEvent recordEvent) {
                RecorderManager.getInstance().dispatchEvent(recordEvent);
            }

            @Override
            public void onRecordComplete(byte[] audioData) {
                // The flag is cleared before updateVolume(0), so the wave drops to zero and stays
                // there if more volume callbacks arrive late.
                setRecording(false);
                updateVolume(0);
                //当前录音放到音频集合中
                voiceSamples[currentIndex] = audioData;
                // Only the last slot triggers dispatch: with five prompts, recordings fill slots 0
                // to 4 and the one at index 4 sends the whole array. currentIndex never moves past
                // the end, so a further recording overwrites slot 4 and dispatches again.
                if (currentIndex == sampleCount - 1) {
                    if (voiceSamples == null) {
                        showToast("音频文件为空");
                    } else if (voiceSamples.length == 5) {
                        binding.tvTip.setText(Html.fromHtml("温馨提示：需要采集<font color='#ff8a00'>5次</font>声音，已采集<font color='#ff8a00'>5次</font>"));
                        RecorderManager.getInstance().dispatchAudioData(voiceSamples);
                    }
                } else {
                    // The index is advanced before the tip is built, so the tip shows the number
                    // of recordings done. After the first recording, currentIndex becomes 1, the
                    // tip reads 1次 and prompts[1] is displayed.
                    currentIndex++;
                    String tips = "温馨提示：需要采集<font color='#ff8a00'>5次</font>声音，已采集<font color='#ff8a00'>" + currentIndex + "次</font>";
                    binding.tvTip.setText(Html.fromHtml(tips));
                    binding.tvNum.setText(prompts[currentIndex]);
                }
            }
        };

    }

    private boolean isRecording() {
        return recording;
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("声纹采集");
    }

    /**
     * While not recording, the wave is set to zero whatever volume is passed; synchronized keeps
     * concurrent callers from interleaving setVolume calls.
     */
    public synchronized void updateVolume(int volume) {
        if (binding.voiceWave != null) {
            if (isRecording()) {
                binding.voiceWave.setVolume(volume);
            } else {
                binding.voiceWave.setVolume(0.0F);
            }
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Sends message 2 and drops the handler, so a second call does nothing until a new
        // LoadingHandler is created.
        if (handler != null) {
            // 2: hide the loading dialog
            handler.obtainMessage(2).sendToTarget();
            handler = null;
        }
    }

    @Override
    public void showDefaultProgressDialog() {
        // The handler must be created first, as onAudioData does; otherwise nothing is shown.
        if (handler != null) {
            // 1: show the loading dialog
            handler.obtainMessage(1).sendToTarget();
        }
    }

    @Override
    public void initView() {
        // prompts must be non-empty, since its length sizes the sample array and prompts[0] is
        // shown at once.
        vprInitSuccess = getIntent().getBooleanExtra("mHciVprInitSuccess", false);
        delayTime = getIntent().getIntExtra("delayTime", 0);
        prompts = getIntent().getStringArrayExtra("datas");
        BaseApplication.addActivity(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_voice_collect);
        sampleCount = prompts.length;
        voiceSamples = new byte[sampleCount][];
        currentIndex = 0;
        binding.tvNum.setText(prompts[currentIndex]);
        String tips = "温馨提示：需要采集<font color='#ff8a00'>5次</font>声音，已采集<font color='#ff8a00'>" + currentIndex + "次</font>";
        binding.tvTip.setText(Html.fromHtml(tips));
        binding.voiceWave.setWaveDelay(delayTime);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // Detaches from the shared RecorderManager instance so it no longer calls into this
        // destroyed activity.
        RecorderManager.getInstance().setRecordListener(null);
        super.onDestroy();
    }

    @Override
    public void initListener() {
        binding.btnAction.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // The flag is set before startRecord, so the first volume callbacks
                        // already drive the wave.
                        setRecording(true);
                        RecorderManager.getInstance().startRecord(recordListener);
                        break;
                    }

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        setRecording(false);
                        // Release and cancel stop the recording the same way, so a gesture the
                        // system interrupts still ends it.
                        RecorderManager.getInstance().stopRecord(true);
                        updateVolume(0);
                        break;
                    }
                }
                // Returning false leaves the event to the button's own onTouchEvent, so its
                // pressed state still works.
                return false;
            }
        });
        //初始化监听
        initRecordListener();


        // Errors are shown as toasts, recorder events are mapped to messages, and the finished
        // sample array starts enrollment.
        RecorderManager.getInstance().setRecordListener(new RecordListener() {
            @Override
            public void onResult(String detail, int operationType) {
                Logger.error("ErrorCode = " + operationType + ",Detail = " + detail);
                showToast("错误：" + detail);
            }

            @Override
            public void onRecordEvent(RecordEvent recordEvent) {
                switch (recordEvent) {
                    case RECORD_BEGIN:
                        Logger.debug("开始录音");
                        break;
                    case RECORD_TOO_SHORT:
                        showToastRes(R.string.record_too_short);
                        break;
                    case RECORD_TOO_LONG:
                        showToastRes(R.string.record_too_long);
                        break;
                    case RECORD_TIME_OUT_HEAD:
                        showToastRes(R.string.record_timeout_head);
                        break;
                    case RECORD_TIME_OUT_TAIL:
                        showToastRes(R.string.record_timeout_tail);
                        break;
                    case RECORD_STOP:
                        Logger.debug("停止录音 ");
                        break;

                    case CANCEL_BY_USER:
                        showToastRes(R.string.collect_cancel);
                        break;
                }
            }

            @Override
            public void onAudioData(byte[][] audioData) {
                //录完音后，进行音频注册
                if (audioData == null) {
                    showToastRes(R.string.voice_empty);
                } else {
                    // Exactly five samples start enrollment; other lengths are only logged.
                    if (audioData.length == 5) {
                        // The handler must exist before showDefaultProgressDialog, which does
                        // nothing while it is null.
                        handler = new LoadingHandler(context, null, true, null, false);
                        showDefaultProgressDialog();

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Enrollment runs off the UI thread; views are touched only inside
                                // runOnUiThread.
                                enrollResult = VoiceLibraryChecker.enroll(audioData);
                                // A non-null user id counts as success. It is saved under
                                // "voice_collect_id", the key VoiceStartCeritificationActivity
                                // reads back.
                                if (enrollResult.getUserId() != null) {
                                    PrefsUtils.putString(context, "voice_collect_id", enrollResult.getUserId());
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            dismissProgressDialog();
                                            Intent intent = new Intent(VoiceCollectActivity.this, CeritificationSucceedActivity.class);
                                            intent.putExtra("ceri_Type", "collect");
                                            startActivity(intent);
                                            // Finishing removes the collection screen, so Back
                                            // from the success screen does not return to it.
                                            finish();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            dismissProgressDialog();
                                            showToast("声纹注册失败");
                                        }
                                    });
                                }
                            }
                        }).start();

                    } else {
                        Logger.error("Voice length should not be " + audioData.length);
                    }
                }
            }
        });
    }
}

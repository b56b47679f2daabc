/*
 * Verifies a speaker with one hold-to-talk recording against the voiceprint whose user id
 * VoiceCollectActivity saved under "voice_collect_id". The press and release handling, the volume
 * wave and the RecorderManager wiring match that screen. Here, though, each completed recording is
 * wrapped in a one-element array and dispatched at once. The RecordListener registered in
 * initListener checks for that single sample, builds a VprEnrollResult holding only the stored id,
 * and runs VoiceLibraryChecker.verify on a worker thread. The result's status then chooses between
 * the success and failure screens.
 */
package com.pritator.mobileintegration.activity.demo;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.velvalia.hcicloudsdk.common.vpr.VprEnrollResult;
import com.velvalia.hcicloudsdk.common.vpr.VprVerifyResult;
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

public class VoiceStartCeritificationActivity extends BaseActivity {

    private VoiceCollectBinding binding;
    /**
     * Only prompts[0] is shown; the other entries are not read here.
     */
    private String[] prompts;
    private RecorderListener recordListener;
    /**
     * Volatile because the touch handler writes it while updateVolume, which recorder callbacks
     * also call, reads it.
     */
    private volatile boolean recording = false;
    private int delayTime;
    /**
     * Created just before verification starts and set to null by dismissProgressDialog, so
     * showDefaultProgressDialog does nothing without it.
     */
    private LoadingHandler handler;
    /**
     * Carries only the saved user id; no enrollment happens on this screen.
     */
    private VprEnrollResult enrollResult;
    private void setRecording(boolean recording) {
        this.recording = recording;
    }

    private void initRecordListener() {
        // Passed to startRecord on each press; errors and events go back through RecorderManager
        // rather than being handled here.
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
                // Clearing the flag first keeps the wave at zero for updateVolume(0) and any late
                // volume callbacks.
                setRecording(false);
                updateVolume(0);
                //当前录音放到音频集合中
                RecorderManager.getInstance().dispatchAudioData(new byte[][]{audioData});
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
        titleBar.setTitle("声纹认证");
    }

    /**
     * While not recording, the wave is forced to zero whatever volume is passed; synchronized
     * keeps concurrent callers from interleaving.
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
        // Sends message 2 and drops the handler, so a repeated call does nothing.
        if (handler != null) {
            // 2: hide the loading dialog
            handler.obtainMessage(2).sendToTarget();
            handler = null;
        }
    }

    @Override
    public void showDefaultProgressDialog() {
        if (handler != null) {
            // 1: show the loading dialog
            handler.obtainMessage(1).sendToTarget();
        }
    }

    @Override
    public void initView() {
        BaseApplication.addActivity(this);
        delayTime= getIntent().getIntExtra("delayTime",0);
        prompts=getIntent().getStringArrayExtra("datas");
        // Uses the same layout and binding class as VoiceCollectActivity; prompts must hold at
        // least one entry for the next line.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_voice_collect);
        binding.tvNum.setText(prompts[0]);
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
                // Returning false leaves the event to the button's own touch handling, so its
                // pressed state still works.
                return false;
            }
        });
        //初始化监听
        initRecordListener();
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
                //录完音后，进行声纹验证
                if (audioData == null) {
                    showToastRes(R.string.voice_empty);
                } else {
                    // Exactly one sample proceeds to verification; other lengths are only logged.
                    if (audioData.length == 1) {
                        enrollResult=new VprEnrollResult();
                        // Reads the id VoiceCollectActivity stored after a successful enrollment.
                        enrollResult.setUserId(PrefsUtils.getString(context,"voice_collect_id"));

                        // Verification starts only when the application-wide voiceEngineReady flag
                        // is set; otherwise the recording is dropped without a message.
                        if (BaseApplication.voiceEngineReady) {
                            if (enrollResult != null) {
                                // The handler must be created before showDefaultProgressDialog,
                                // which does nothing while it is null.
                                handler = new LoadingHandler(context, null, true, null, false);
                                showDefaultProgressDialog();

                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs off the UI thread; result is final so the UI
                                        // runnable can read it.
                                        final VprVerifyResult result= VoiceLibraryChecker.verify(enrollResult,audioData[0]);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissProgressDialog();
                                                // Status 0 opens the success screen and any other
                                                // value opens the failure screen, both with
                                                // ceri_Type "ceri". This screen is not finished, so
                                                // Back returns here for another try.
                                                if (result.getStatus()==0){
                                                    Intent intent=new Intent(VoiceStartCeritificationActivity.this,CeritificationSucceedActivity.class );
                                                    intent.putExtra("ceri_Type","ceri");
                                                    startActivity(intent);
                                                }else{
                                                    Intent intent=new Intent(VoiceStartCeritificationActivity.this,CeritificationFailedActivity.class );
                                                    intent.putExtra("ceri_Type","ceri");
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                    }
                                }).start();
                            }
                        }

                    } else {
                        Logger.error("Voice length should not be " + audioData.length);
                    }
                }
            }
        });
    }
}

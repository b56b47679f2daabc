/*
 * Runs a camera liveness check. Each frame reported through onFaceCaught is handled on the UI
 * thread. The first frame with a face starts a sequence of steps built from the liveness
 * parameters, and later frames are checked against the current step until every step passes or one
 * times out. One per-step clock, read in whole seconds, drives the countdown, the wait before
 * prompts and matches count, and the timeout failure. While steps run, the first frame with a
 * near-frontal head pose is converted, shrunk and rotated into the captured face image. Every exit
 * goes through finishWithResult, which sends the outcome as a local broadcast and as the activity
 * result, then closes the activity.
 */
package com.solvodor.facedetectlib;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvodor.facedetectlib.camera.CameraManager;
import com.solvodor.facedetectlib.camera.CameraSurfaceView;
import com.solvodor.facedetectlib.model.DetectConfig;
import com.solvodor.facedetectlib.model.DetectionState;
import com.solvodor.facedetectlib.model.FaceInfo;
import com.solvodor.facedetectlib.util.FaceApi;
import com.solvodor.facedetectlib.util.FaceSdkHelper;
import com.solvodor.facedetectlib.util.ImageUtil;
import com.solvodor.facedetectlib.util.LivenessDetector;
import com.solvodor.facedetectlib.util.SoundPlayer;
import com.solvodor.facedetectlib.view.FaceImageView;
import com.solvodor.facedetectlib.view.XSActivity;
import com.solvodor.facedetectlib.view.XSTitleBar;

import java.util.ArrayList;

/**
 * 活体控制类
 *
 */
public class XSDetectFaceActivity extends XSActivity
        implements CameraSurfaceView.FaceCatchCallback {
    private CameraSurfaceView cameraView;
    private FaceImageView faceImageView;
    private TextView tipText, timerText;
    private ImageView animationView, backButton;
    /**
     * Sound action view returned by the custom title bar; only initCustomTitleBar sets it, so
     * toggleSound reads it only when hasIntentConfig is true.
     */
    private View titleSoundView;
    /**
     * Sound toggle of the legacy title bar; only initLegacyTitleBar sets it, so it stays null when
     * the custom title bar is used, which onDestroy checks for.
     */
    private ImageView soundButton;

    // 提示等待的秒数
    private int waitSeconds = 3;
    // 提示等待结束要做的动作
    private ArrayList<FaceInfo> steps;
    // 声音开关
    private boolean soundOn = true;
    // 是否开始
    private boolean started = false;

    // 返回值
    private int resultCode = 0;
    // action完成数组
    private ArrayList<ImageView> stepIcons;
    // 采图倒计时
    private static final int TIMEOUT = 10;
    // Action开始时间
    private long stepStartTime;
    // 当前需要做的action
    private int stepIndex;
    // 没有检测到人脸计数
    private int noFaceCount = 0;
    // 有人脸但不在中心
    private int offCenterCount = 0;
    // 人脸为Ready状态
    private boolean faceReady = false;

    // 不在中心重试最大次数
    private final int maxPositionRetries = 10;
    // 找帧重试最大次数
    private final int maxFrameRetries = 10;
    // 采图数据
    private Bitmap centerFrame = null;
    // 自定义配置
    private boolean hasIntentConfig = false;
    /**
     * Drawable ids for the custom sound icon, filled in initCustomTitleBar from intent extras or
     * library defaults; the -1 placeholder is never decoded because toggleSound reads these only
     * when hasIntentConfig is true.
     */
    private int soundOnIconRes = -1;
    private int soundOffIconRes = -1;

    // 采图锁
    private boolean frameProcessing = false;
    // 嘴是否已经张开
    private boolean mouthWasOpen = false;

    /**
     * Action of the local broadcast sent when the run ends; the same Intent, carrying "message",
     * "result" and, when an image was captured, "face", is also set as the activity result.
     */
    public static String broadcastAction = "com.solvodor.action.actioncheckbroadcast";
    /**
     * Keys of the intent extras that restyle the title bar, read by bindViews and
     * initCustomTitleBar.
     */
    public static String leftIconExtra = "leftBackIcon";
    public static String soundOnIconExtra = "rightSoundOnIcon";
    public static String soundOffIconExtra = "rightSoundOffIcon";
    public static String titleExtra = "titleBarText";
    public static String titleBgColorExtra = "titleBarBGColor";

    private static String logTag = "XSDetectFaceActivity";

    /**
     * 检查动作等待时间，超时则检测失败，否则判断当前动作
     *
     * @param rd 识别结果
     */
    private void checkStep(DetectionState rd) {
        // stepIndex is -1 after success or failure, so neither branch runs and late frames change
        // nothing; when it equals steps.size() every step has passed and only the captured image
        // is still awaited.
        if (stepIndex < steps.size() && stepIndex >= 0) {
            // wt below truncates to whole seconds: 2999 ms since stepStartTime counts as 2, so
            // each threshold is reached on the first frame at or past that full second.
            FaceInfo step = steps.get(stepIndex);
            // 静止和等待时间
            long wt = (System.currentTimeMillis() - stepStartTime) / 1000;

            // 超时
            if (wt >= step.timeoutSeconds) {
                resultCode = -400;
                String message = step.prompt;
                // A two-phase step that already passed its first half names the second half's
                // prompt in the failure message.
                if (step.inSecondPhase) {
                    message = step.secondPrompt;
                }
                failDetection("指定时间内未检测到'" + message + "'动作");
            } else {
                // Prompt sounds wait for waitSeconds after the step or phase starts; the first
                // marks promptPlayed, and once the step is in its second phase one more sound is
                // played, guarded by secondPromptPlayed.
                if (wt >= waitSeconds) {
                    // 播放声音
                    synchronized (this) {
                        // 静止动作
                        if (!step.promptPlayed) {
                            step.promptPlayed = true;
                            SoundPlayer.playLivenessSound(this, step);
                        } else {
                            // 有动作
                            if (!step.secondPromptPlayed && step.inSecondPhase) {
                                SoundPlayer.playLivenessSound(this, step);
                                step.secondPromptPlayed = true;
                            }
                        }
                    }
                }
                // 检测到人脸？
                if (rd.hasFace()) {
                    // Frames without a face still advance the countdown and timeout above but can
                    // never match a step.
                    judgeStep(rd);
                }
            }
            // The countdown counts down from step.timeoutSeconds. For example, with a 10 s step,
            // 3 s elapsed shows "7s".
            timerText.setText((step.timeoutSeconds - wt) + "s");
        } else if (stepIndex >= steps.size()) {
            // All steps passed: success waits, with no time limit in this branch, for a frontal
            // frame to have been captured, and until then the user is asked to face the camera.
            if (centerFrame != null) {
                stepIndex = -1;
                finishSuccess();
            } else {
                tipText.setText("请正视前方");
            }
        }
    }

    /**
     * 根据配置设置活体参数
     *
     * @param config 活体参数
     */
    private void applyConfig(DetectConfig config) {
        if (config != null) {
            waitSeconds = config.waitSeconds;
            // config.sound is both switch and voice type: 0 turns sound off, any other value turns
            // it on and selects that voice.
            soundOn = (config.sound != 0);

            SoundPlayer.setSoundEnabled(soundOn);
            SoundPlayer.setVoiceType(config.sound);
            FaceSdkHelper.setAssetVariant(config.animation);

            // Each sequence entry is an index into this list of available actions; the chosen
            // action gets the config's shared threshold and timeout and cleared prompt flags.
            ArrayList<FaceInfo> acts = FaceApi.getLivenessSteps();
            steps = new ArrayList<FaceInfo>();

            for (Number livenessByType : config.sequence) {
                int type = livenessByType.intValue();
                // An out-of-range index stops building and keeps only the steps added before it:
                // with four actions, sequence {0, 9, 2} yields just action 0.
                if (type >= 0 && type < acts.size()) {
                    FaceInfo s = acts.get(type);
                    s.threshold = config.threshold;
                    s.timeoutSeconds = config.timeout;
                    s.promptPlayed = false;
                    s.secondPromptPlayed = false;
                    steps.add(s);
                } else {
                    Log.e(logTag, "获取的规则有误，规则顺序不符合规范！");
                    return;
                }
            }
        } else {
            // A null config leaves steps empty, which makes startSteps fail the run on the first
            // face frame.
            steps = new ArrayList<FaceInfo>();
            Log.e(logTag, "没有配置文件!");
        }
    }

    private void failDetection(String message) {
        // Setting -1 makes checkStep ignore any frames that arrive before the activity has closed.
        stepIndex = -1;
        animationView.clearAnimation();
        tipText.setText("检测失败");
        finishWithResult(message);
    }

    /**
     * This is the first half of a two-phase action (turn left, head up). A match sets
     * step.inSecondPhase and restarts stepStartTime, so the timeout and waitSeconds apply again
     * to the second half.
     */
    private void startStepAction(boolean matched, FaceInfo step) {
        // Matches within the first waitSeconds of the step are ignored: with waitSeconds 3, a left
        // turn seen at 2.5 s (wt 2) does nothing, while one at 3.1 s enters the second phase.
        long wt = (System.currentTimeMillis() - stepStartTime) / 1000;

        if (wt >= waitSeconds) {
            if (matched) {
                step.inSecondPhase = true;
                // Clearing the retry counters gives the second half a fresh no-face budget.
                resetCounters();
                SoundPlayer.playLivenessSound(this, step);
                playStepAnimation();
                tipText.setText(step.secondPrompt);
                stepStartTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * 检查活体状态，完成一步相应动作
     *
     * @param rd 识别结果
     */
    private void judgeStep(DetectionState rd) {
        // step.actionCode chooses the check: 1 blink, 3 left then right turn, 7 head up then
        // down, 5 mouth. Any other value matches nothing, so that step can only end by timeout.
        FaceInfo step = steps.get(stepIndex);

        if (step.actionCode == 1) {
            // Blink has a single phase, so a match goes straight to completeStep.
            completeStep(LivenessDetector.getInstance().checkBlink(rd), step);
        } else if (step.actionCode == 3) {
            Log.e("yaotou", rd.getPose()[1] + "");
            // inSecondPhase picks the half: a match of the opening direction moves to the second
            // phase, and only the opposite direction then completes the step.
            if (!step.inSecondPhase) {
                startStepAction(LivenessDetector.getInstance().checkLeftTurn(rd), step);
            } else {
                completeStep(LivenessDetector.getInstance().checkRightTurn(rd), step);
            }
        } else if (step.actionCode == 7) {
            Log.e("taitou", rd.getPose()[0] + "");
            if (!step.inSecondPhase) {
                startStepAction(LivenessDetector.getInstance().checkHeadUp(rd), step);
            } else {
                completeStep(LivenessDetector.getInstance().checkHeadDown(rd), step);
            }
        } else if (step.actionCode == 5) {
            Log.d(logTag, "嘴巴:" + (rd.isMouthOpen() ? "开" : "合"));
            // checkMouth is consulted only when isMouthOpen() holds on two consecutive frames. A
            // single frame without it clears mouthWasOpen.
            if (rd.isMouthOpen()) {
                if (mouthWasOpen) {
                    completeStep(LivenessDetector.getInstance().checkMouth(rd), step);
                }
                mouthWasOpen = true;
            } else {
                mouthWasOpen = false;
            }
        }
    }

    /**
     * 拍摄
     *
     * @param rd   识别结果
     * @param data 当前帧数据
     */
    private void captureCenterFrame(DetectionState rd, byte[] data) {
        // The flag is set under the lock and stays set once a frame is kept, so the first frontal
        // frame is the one kept and later frames return at once; the off-center and
        // failed-rotation paths clear it so a later frame can try.
        synchronized (this) {
            if (frameProcessing) return;
            frameProcessing = true;
        }

        // Near frontal means the first two pose values lie strictly between -15 and 15 and the
        // third strictly between -4 and 4; pose {10, -14, 3} passes, while {10, 0, 4} fails on the
        // third bound.
        boolean isCenter;

        // 角度接近正面？
        if (rd.getPose()[0] > -15.0f && rd.getPose()[0] < 15.0f
                && rd.getPose()[1] > -15.0f && rd.getPose()[1] < 15.0f
                && rd.getPose()[2] > -4.0f && rd.getPose()[2] < 4.0f) {
            isCenter = true;
        } else {
            isCenter = false;
        }

        if (isCenter) {
            // The frame is decoded at the camera preview size, reduced to FaceConfig.maxImageSize,
            // then rotated by the negated FaceConfig rotation before being kept.
            Bitmap bmp = ImageUtil.yuvToBitmap(data,
                    CameraManager.getInstance().getPreviewWidth(),
                    CameraManager.getInstance().getPreviewHeight());
            if (bmp == null) {
                Log.d(logTag, "解析图片失败");
            } else {
                Bitmap srcBmp = ImageUtil.scaleDown(bmp, FaceConfig.maxImageSize);
                srcBmp = ImageUtil.rotate(srcBmp, (float) (0 - FaceConfig.getRotation()));
                if (srcBmp != null) {
                    centerFrame = srcBmp;
                    Log.d(logTag, "找到中间帧的图片");
                } else {
                    synchronized (this) {
                        frameProcessing = false;
                    }
                }
            }
        } else {
            synchronized (this) {
                frameProcessing = false;
            }
        }
    }

    private void finishWithResult(String message) {
        // Detector state and sound are stopped first, then the one Intent is both broadcast
        // locally and set as the result before finish.
        LivenessDetector.getInstance().reset();
        SoundPlayer.stopSound();
        Intent data = new Intent(broadcastAction);
        data.putExtra("message", message);
        // Without a captured image the "result" extra is -128 while setResult still passes
        // resultCode, so the two can differ; with an image both equal resultCode and the JPEG
        // bytes go under "face".
        if (centerFrame != null) {
            byte[] imageJpg = ImageUtil.compressToJpeg(centerFrame);
            data.putExtra("face", imageJpg);
            data.putExtra("result", resultCode);
        } else {
            data.putExtra("result", -128);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(data);
        setResult(resultCode, data);
        finish();
    }

    /**
     * This is the final (or only) phase of a step. A match marks step.completed, restarts the
     * step clock and advances stepIndex. After the last step nothing is prompted and checkStep
     * finishes on a later frame.
     */
    private void completeStep(boolean matched, FaceInfo step) {
        long wt = (System.currentTimeMillis() - stepStartTime) / 1000;
        // As in startStepAction, matches during the first waitSeconds of the step or phase are
        // ignored.
        if (wt >= waitSeconds) {
            if (matched) {
                step.completed = true;
                // Restarting the clock gives the next step its full timeout and wait.
                stepStartTime = System.currentTimeMillis();

                resetCounters();

                stepIndex++;
                updateStepIcons();
                if (stepIndex < steps.size()) {
                    FaceInfo nextStep = steps.get(stepIndex);
                    tipText.setText(nextStep.prompt);
                    SoundPlayer.playLivenessSound(this, steps.get(stepIndex));
                    playStepAnimation();
                }
            }
        }
    }

    private void toggleSound() {
        soundOn = !soundOn;

        Resources res = getResources();
        if (soundOn) {
            if (hasIntentConfig) {
                // The intent-supplied icon is applied only when the action view's class is exactly
                // ImageView, since getClass() equality rejects subclasses; the sound state below
                // is switched either way.
                if (titleSoundView.getClass() == ImageView.class) {
                    Bitmap b = BitmapFactory.decodeResource(res, soundOnIconRes);
                    ((ImageView) titleSoundView).setImageBitmap(b);
                }
            } else {
                // Without intent extras the legacy button shows the library's own on and off
                // drawables.
                Bitmap b = BitmapFactory.decodeResource(res, R.drawable.xs_face_sound_on_icon);
                soundButton.setImageBitmap(b);
            }
            SoundPlayer.setSoundEnabled(true);
        } else {
            if (hasIntentConfig) {
                if (titleSoundView.getClass() == ImageView.class) {
                    Bitmap b = BitmapFactory.decodeResource(res, soundOffIconRes);
                    ((ImageView) titleSoundView).setImageBitmap(b);
                }
            } else {
                Bitmap b = BitmapFactory.decodeResource(res, R.drawable.xs_face_sound_off_icon);
                soundButton.setImageBitmap(b);
            }
            SoundPlayer.setSoundEnabled(false);
        }
    }

    /**
     * 初始化Legacy模式的title
     */
    private void initLegacyTitleBar() {
        // Shows the default title bar and hides the custom one; the legacy sound and back buttons
        // are wired here.
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.xs_face_detect_title_bar);
        titleLayout.setVisibility(View.VISIBLE);
        XSTitleBar customTitle = (XSTitleBar) findViewById(R.id.xs_face_detect_title_bar_user);
        customTitle.setVisibility(View.INVISIBLE);

        // 声音按钮
        soundButton = (ImageView) findViewById(R.id.xsImageFaceSoundCtrl);
        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSound();
            }
        });
        // 返回按钮
        backButton = (ImageView) findViewById(R.id.xsImageFaceBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling reports -1 through the shared finish path; the custom title's back
                // icon and the system back key do the same.
                resultCode = -1;
                finishWithResult("用户主动取消检测");
            }
        });
    }

    /**
     * 增加Action图标
     */
    private void addStepIcons() {
        RelativeLayout container = (RelativeLayout) findViewById(R.id.xsFaceDetectStepView);

        // Square icons are sized from the container's current width less 20 px, the first with 10
        // px top and right margins; an 80 px container gives 60 px icons and 40 px connector lines
        // (60 * 2 / 3).
        int stepIconWidth = container.getWidth() - 20;

        ImageView iv = new ImageView(this);
        iv.setImageResource(R.drawable.xs_face_stepicon);
        iv.setId(8888);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(stepIconWidth, stepIconWidth);
        lp.topMargin = 10;
        lp.rightMargin = 10;
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iv.setLayoutParams(lp);
        container.addView(iv);
        int prevId = iv.getId();
        // 默认选中第一个
        iv.setColorFilter(getResources().getColor(R.color.colorXSFaceStepSelected));
        stepIcons.add(iv);

        int lineHeight = stepIconWidth * 2 / 3;
        // Only icons go into stepIcons, not connector lines, so its indexes match step indexes; n
        // steps add n icons and n - 1 lines.
        for (int i = 0; i < steps.size() - 1; i++) {
            ImageView ivl = new ImageView(this);

            ivl.setBackgroundColor(getResources().getColor(R.color.colorXSFaceStepIconLine));
            lp = new RelativeLayout.LayoutParams(2, lineHeight);
            lp.addRule(RelativeLayout.BELOW, prevId);
            // -1 is RelativeLayout.TRUE, which turns horizontal centering on.
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            ivl.setLayoutParams(lp);
            container.addView(ivl);
            ivl.setId(++prevId);

            iv = new ImageView(this);
            iv.setImageResource(R.drawable.xs_face_stepicon);
            lp = new RelativeLayout.LayoutParams(stepIconWidth, stepIconWidth);
            lp.addRule(RelativeLayout.BELOW, prevId);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            iv.setColorFilter(getResources().getColor(R.color.colorXSFaceStepNormal));
            iv.setLayoutParams(lp);
            container.addView(iv);
            iv.setId(++prevId);

            stepIcons.add(iv);
        }
        container.invalidate();
    }

    /**
     * 检查并重置
     */
    private void checkCenterRetry() {
        // Runs on each no-face frame after start; a streak of maxFrameRetries such frames counts
        // as one off-center event only if a face was seen since the last one, and clearing
        // faceReady stops the same streak from counting twice.
        if (resultCode != -996
                && noFaceCount >= maxFrameRetries) {
            if (faceReady) {
                offCenterCount++;
                faceReady = false;
                LivenessDetector.getInstance().reset();
                // The tenth counted event fails the run with -996, and the check above keeps a
                // failed run from failing again on later frames; face frames reset noFaceCount,
                // and finishing a step or phase resets both counters.
                if (offCenterCount >= maxPositionRetries) {
                    resultCode = -996;
                    failDetection("请保持头像在屏幕中央，如果光线不好，请调整后重试。");
                }
            }
        }
    }

    /**
     * 开始检测
     */
    private void startSteps() {
        // This is called from the first frame with a face. An empty steps list fails the run here,
        // because steps.get(0) is read below.
        if (steps.isEmpty()) {
            failDetection("没有可用的活体动作");
            return;
        }
        addStepIcons();

        // stepIndex 0 and a fresh stepStartTime start the first step's clock, and the prompt flags
        // of every step are cleared.
        stepIndex = 0;
        stepStartTime = System.currentTimeMillis();

        for (FaceInfo si : steps) {
            si.inSecondPhase = false;
            si.promptPlayed = false;
            si.secondPromptPlayed = false;
        }

        FaceInfo firstStep = steps.get(stepIndex);
        tipText.setText(firstStep.prompt);
        updateStepIcons();
        // The first prompt sounds now; checkStep plays it again once waitSeconds pass, since
        // promptPlayed was just cleared.
        SoundPlayer.playLivenessSound(this, firstStep);
        // This must run before any step advances, because playStepAnimation casts the view's
        // current drawable to AnimationDrawable in order to stop it.
        playFirstAnimation();
    }

    private void updateStepIcons() {
        Log.d(logTag, "cir=" + stepIndex);
        for (int i = 0; i < stepIcons.size(); i++) {
            // A stepIndex of -1 or steps.size() matches no icon, leaving every icon in the normal
            // color.
            if (i == stepIndex) {
                stepIcons.get(i).setColorFilter(getResources().getColor(R.color.colorXSFaceStepSelected));
            } else {
                stepIcons.get(i).setColorFilter(getResources().getColor(R.color.colorXSFaceStepNormal));
            }
            stepIcons.get(i).invalidate();
        }
    }

    private void playFirstAnimation() {
        resetCounters();
        AnimationDrawable firstAnimation = FaceSdkHelper.createActionAnimation(
                getResources(), steps.get(0), getPackageName());
        animationView.setImageDrawable(firstAnimation);
        firstAnimation.start();
    }

    private void finishSuccess() {
        // Success forces resultCode 0, and checkStep calls this only once an image was captured,
        // so the result carries the JPEG.
        stepIndex = -1;
        tipText.setText("恭喜检测通过！");
        resultCode = 0;
        animationView.clearAnimation();
        finishWithResult("恭喜检测通过！");
    }

    /**
     * 播放下一个动作动画
     */
    private void playStepAnimation() {
        // 停止当前动画
        ((AnimationDrawable) animationView.getDrawable()).stop();
        // 开始下一个动画
        AnimationDrawable animation =
                FaceSdkHelper.createActionAnimation(getResources(), steps.get(stepIndex), getPackageName());
        animationView.setImageDrawable(animation);
        animation.start();
    }

    private void resetCounters() {
        // Run on each new step or phase, giving it a fresh budget of maxPositionRetries off-center
        // events.
        noFaceCount = 0;
        offCenterCount = 0;
    }

    /**
     * 更换自定义标题栏
     */
    protected void initCustomTitleBar() {
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.xs_face_detect_title_bar);
        titleLayout.setVisibility(View.INVISIBLE);
        final XSTitleBar customTitle = (XSTitleBar) findViewById(R.id.xs_face_detect_title_bar_user);
        customTitle.setVisibility(View.VISIBLE);
        // 设置沉浸状态
        if (isKitKatOrLater()) {
            customTitle.setImmersive(true);
        }

        final Intent intent = getIntent();

        int defBgColor = getResources().getColor(R.color.xs_bg_titlbar);
        // Each extra falls back to a library default; the two sound icon ids are kept for
        // toggleSound.
        int titleBgColor = intent.getIntExtra(titleBgColorExtra, defBgColor);
        int iconBack = intent.getIntExtra(leftIconExtra, R.drawable.xs_face_back_icon);
        String title = intent.getStringExtra(XSDetectFaceActivity.titleExtra);
        soundOnIconRes = intent.getIntExtra(soundOnIconExtra, R.drawable.xs_face_sound_on_icon);
        soundOffIconRes = intent.getIntExtra(soundOffIconExtra, R.drawable.xs_face_sound_off_icon);

        customTitle.setBackgroundColor(titleBgColor);

        customTitle.setLeftImageResource(iconBack);
        customTitle.setLeftTextColor(Color.WHITE);
        customTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultCode = -1;
                finishWithResult("用户主动取消检测");
            }
        });

        customTitle.setTitleColor(Color.WHITE);
        customTitle.setSubTitleColor(Color.WHITE);
        // 默认文字
        if (title != null && title.length() > 0) {
            customTitle.setTitle(title);
        } else {
            customTitle.setTitle("活体检测");
        }
        // 初始化Title右侧按钮
        int resId = (SoundPlayer.isSoundEnabled() ? soundOnIconRes : soundOffIconRes);
        titleSoundView = customTitle.addAction(new XSTitleBar.TitleIconClickListener(resId) {
            @Override
            public void onClick(View v) {
                toggleSound();
            }
        });
    }

    @Override
    public void onFaceCaught(final DetectionState rd, final byte[] data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The copy is taken when this Runnable runs on the UI thread, not when the camera
                // callback fired, and it is what captureCenterFrame decodes.
                final byte[] faceData = data.clone();

                faceImageView.setFrameSize(CameraManager.getInstance().isFrontCamera(),
                        CameraManager.getInstance().getPreviewWidth(),
                        CameraManager.getInstance().getPreviewHeight(),
                        FaceConfig.frontCamera);
                faceImageView.setFaceRect(rd);

                // 是否已开始活体识别
                if (started) {
                    // On the frame that starts the run, started is still false here, so step
                    // checks begin with the next frame.
                    checkStep(rd);

                    // 拍摄
                    if (rd.hasFace()) {
                        // Capture is tried on every face frame while started, alongside step
                        // checking, so the kept image can come from any point in the run.
                        captureCenterFrame(rd, faceData);
                    }
                }

                // 检测到人脸？
                if (!rd.hasFace()) {
                    // Before start, no-face frames only prompt the user; after start they build
                    // the streak that checkCenterRetry counts.
                    if (!started) {
                        tipText.setText("请把头像置于提示位置");
                    } else {
                        noFaceCount++;
                        // 防止太快失败
                        checkCenterRetry();
                    }
                } else {
                    // 开始活体识别？
                    if (!started) {
                        // The first face frame flips started and builds the step sequence; later
                        // face frames clear the no-face streak.
                        started = true;
                        startSteps();
                    } else {
                        noFaceCount = 0;
                    }
                    // faceReady marks that a face was seen since the last counted off-center
                    // event, which checkCenterRetry requires.
                    faceReady = true;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        resultCode = -1;
        finishWithResult("用户主动取消检测");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // applyConfig runs before bindViews so the custom title's initial sound icon sees the
        // configured SoundPlayer state, and stepIcons must exist before the first face frame calls
        // addStepIcons.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landmark);
        setTransparentStatusBar(true);

        DetectConfig config = FaceApi.getLivingParams();
        applyConfig(config);
        stepIcons = new ArrayList<ImageView>();
        started = false;
        bindViews(config);
    }

    /**
     * 生成相关控件
     *
     * @param config 活体参数
     */
    private void bindViews(DetectConfig config) {
        //生成控件
        cameraView = (CameraSurfaceView) findViewById(R.id.xsfacecamera_view);
        faceImageView = (FaceImageView) findViewById(R.id.xsfacedetectview);
        //title
        TextView titleText = (TextView) findViewById(R.id.xs_title_textView);
        // The legacy title text is fixed; the custom title bar takes its text from the titleExtra
        // extra instead.
        titleText.setText("示例活体识别Demo");
        tipText = (TextView) findViewById(R.id.tvXSFaceAnimationTip);
        animationView = (ImageView) findViewById(R.id.xsImageFaceAnimation);
        timerText = (TextView) findViewById(R.id.tvXSFaceAnimationTimer);

        // Registers this activity to receive onFaceCaught calls from the camera view.
        cameraView.setFaceCatcher(this);

        Intent i = getIntent();
        // Any one of the left icon, title or background color extras selects the custom title bar,
        // but the sound icons count only when both are present.
        if (i != null
                && (i.hasExtra(XSDetectFaceActivity.leftIconExtra)
                || i.hasExtra(XSDetectFaceActivity.titleExtra)
                || i.hasExtra(XSDetectFaceActivity.titleBgColorExtra)
                || (i.hasExtra(XSDetectFaceActivity.soundOnIconExtra)
                && i.hasExtra(XSDetectFaceActivity.soundOffIconExtra)))) {
            hasIntentConfig = true;
        }
        if (hasIntentConfig) {
            initCustomTitleBar();
        } else {
            initLegacyTitleBar();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches step icons, the animation and the legacy sound bitmap from their views before
        // teardown.
        for (ImageView ii : stepIcons) {
            ii.setImageResource(0);
        }
        if (animationView != null) animationView.setImageDrawable(null);
        if (soundButton != null) soundButton.setImageBitmap(null);
        System.gc();
        super.onDestroy();
    }

}

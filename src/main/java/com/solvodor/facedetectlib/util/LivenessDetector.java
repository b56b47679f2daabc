/*
 * Turns per-frame face measurements from DetectionState into pass/fail results for six liveness
 * actions: blink, open mouth, turn left, turn right, head up and head down. Each check method is
 * meant to be called once per frame and keeps its own progress in a status field. After an action
 * passes, its check latches: later calls return true without reading the frame. Turns and nods
 * compare pose angles against fixed thresholds and need a later frame that differs by a set
 * amount. reset returns every action to its starting state, and getInstance offers one shared
 * detector, although the public constructor also allows separate ones.
 */
package com.solvodor.facedetectlib.util;

import android.util.Log;

import com.solvodor.facedetectlib.model.DetectionState;

/**
 * 抽象适用的各种动作的检测
 */

public class LivenessDetector {

    private final static String logTag = "XSFaceDetectUtil";
    private static LivenessDetector instance = null;
    /**
     * Recorded angles start at UNSET_VALUE - 1 (-10000), so a value below UNSET_VALUE means
     * nothing has been recorded yet.
     */
    private static double UNSET_VALUE = -9999;

    /**
     * Only NONE, A_OK and BOTH are assigned here: NONE means no progress, A_OK means one
     * qualifying step, and BOTH means the action passed.
     */
    private enum ActionStatus {
        XS_ACTION_STATUS_A_OK,
        XS_ACTION_STATUS_B_OK,
        XS_ACTION_STATUS_BOTH,
        XS_ACTION_STATUS_NONE;
    }

    private ActionStatus eyeStatus, mouthStatus, leftStatus, rightStatus
            , headUpStatus, headDownStatus;
    //各动作首次越过阈值时记录的角度，小于UNSET_VALUE表示尚未记录
    private double leftValue, rightValue, headUpValue, headDownValue;
    /**
     * lastEyeOpen starts true, so the first closed-eye frame of a session only primes the blink
     * check.
     */
    private boolean lastEyeOpen, lastMouthOpen;
    //检测用的参数
    private double yawThreshold, yawDelta, pitchThreshold, pitchDelta;


    public static synchronized LivenessDetector getInstance() {
        if (instance == null) {
            instance = new LivenessDetector();
        }
        return instance;

    }

    public LivenessDetector() {
        eyeStatus = ActionStatus.XS_ACTION_STATUS_NONE;
        mouthStatus = ActionStatus.XS_ACTION_STATUS_NONE;
        leftStatus = ActionStatus.XS_ACTION_STATUS_NONE;
        rightStatus = ActionStatus.XS_ACTION_STATUS_NONE;
        headUpStatus = ActionStatus.XS_ACTION_STATUS_NONE;
        headDownStatus = ActionStatus.XS_ACTION_STATUS_NONE;

        leftValue = UNSET_VALUE - 1;
        rightValue = UNSET_VALUE - 1;
        headUpValue = UNSET_VALUE - 1;
        headDownValue = UNSET_VALUE - 1;

        lastEyeOpen = true;
        lastMouthOpen = false;

        // Yaw (pose index 1) must go beyond ±15 and then change by more than 3; pitch (pose index
        // 0) uses 8, adjusted by 2 per direction, and a change of more than 4.
        yawThreshold = 15.0;
        yawDelta = 3.0;
        pitchThreshold = 8.0;
        pitchDelta = 4.0;
    }

    //眨眼一次才返回true
    public boolean checkBlink(DetectionState state) {
        // Starting from open eyes, three consecutive closed-eye frames are needed: the first sets
        // lastEyeOpen to false, the second moves NONE to A_OK, and the third moves to BOTH and
        // returns true; any open-eye frame sends progress back to NONE.
        boolean ret = true;

        if (eyeStatus != ActionStatus.XS_ACTION_STATUS_BOTH) {
            boolean curEyeOpen = state.isEyesOpen();
            if (curEyeOpen) {
                lastEyeOpen = state.isEyesOpen();
                eyeStatus = ActionStatus.XS_ACTION_STATUS_NONE;
            } else {
                if (!lastEyeOpen) {
                    if (eyeStatus == ActionStatus.XS_ACTION_STATUS_NONE) {
                        eyeStatus = ActionStatus.XS_ACTION_STATUS_A_OK;
                    } else if (eyeStatus == ActionStatus.XS_ACTION_STATUS_A_OK) {
                        eyeStatus = ActionStatus.XS_ACTION_STATUS_BOTH;
                        Log.d(logTag, "眼睛检测通过");
                        return ret;
                    }
                }
                lastEyeOpen = state.isEyesOpen();
            }

            ret = false;
        }

        return ret;
    }

    //连续两帧张嘴时返回true
    public boolean checkMouth(DetectionState state) {
        // The first open-mouth frame moves NONE to A_OK and sets lastMouthOpen to true, so the
        // next open frame finds both conditions and passes; a closed frame clears progress back to
        // NONE.
        boolean ret = true;

        if (mouthStatus != ActionStatus.XS_ACTION_STATUS_BOTH) {
            boolean curMouthOpen = state.isMouthOpen();
            if (curMouthOpen) {
                if (mouthStatus == ActionStatus.XS_ACTION_STATUS_NONE) {
                    mouthStatus = ActionStatus.XS_ACTION_STATUS_A_OK;
                    Log.d(logTag, "嘴巴检测通过1");
                } else if (mouthStatus == ActionStatus.XS_ACTION_STATUS_A_OK) {
                    if (lastMouthOpen) {
                        mouthStatus = ActionStatus.XS_ACTION_STATUS_BOTH;
                        Log.d(logTag, "嘴巴检测通过2");
                        return ret;
                    } else {
                        mouthStatus = ActionStatus.XS_ACTION_STATUS_NONE;
                        lastMouthOpen = state.isMouthOpen();
                        Log.d(logTag, "嘴巴检测通过");
                        return !ret;
                    }
                }
                lastMouthOpen = state.isMouthOpen();
            } else {
                mouthStatus = ActionStatus.XS_ACTION_STATUS_NONE;
                lastMouthOpen = state.isMouthOpen();
            }

            ret = false;
        }

        return ret;
    }

    public boolean checkLeftTurn(DetectionState state) {
        boolean ret = true;

        if (leftStatus != ActionStatus.XS_ACTION_STATUS_BOTH) {
            double curLeft = state.getPose()[1];
            Log.d(logTag, "left = " + curLeft);

            // The first frame beyond -15 stores its angle, and a later frame beyond -15 that
            // differs from it by more than 3 passes, e.g. -16 then -19.5; frames back inside the
            // threshold keep the stored angle.
            if (curLeft < -yawThreshold) {
                if (leftValue < UNSET_VALUE) {
                    leftValue = curLeft;
                } else {
                    // The absolute gap counts movement in either direction, so -25 followed by -21
                    // also passes.
                    if (Math.abs(curLeft - leftValue) > yawDelta) {
                        leftStatus = ActionStatus.XS_ACTION_STATUS_BOTH;
                        Log.d(logTag, "有左侧摇头动作，检测通过:" + curLeft + ":" + leftValue);
                        return ret;
                    }
                }
            }

            ret = false;
        }

        return ret;
    }

    public boolean checkRightTurn(DetectionState state) {
        boolean ret = true;

        if (rightStatus != ActionStatus.XS_ACTION_STATUS_BOTH) {
            // Mirrors checkLeftTurn on the positive side: 16 stored, then 20 passes because the
            // gap of 4 exceeds 3.
            if (state.getPose()[1] > yawThreshold) {
                if (rightValue < UNSET_VALUE) {
                    rightValue = state.getPose()[1];
                } else {
                    if (Math.abs(state.getPose()[1] - rightValue) > yawDelta) {
                        rightStatus = ActionStatus.XS_ACTION_STATUS_BOTH;
                        Log.d(logTag, "有右侧摇头动作，检测通过:" + state.getPose()[1] + ":" + rightValue);
                        return ret;
                    }
                }
            }

            ret = false;
        }

        return ret;
    }

    public boolean checkHeadUp(DetectionState state) {
        boolean ret = true;

        if (headUpStatus != ActionStatus.XS_ACTION_STATUS_BOTH) {
            // Head up needs index 0 below -(8 + 2) = -10; for example, -11 stored and then -15.5
            // passes with a gap of 4.5 over 4.
            if (state.getPose()[0] < -(pitchThreshold + 2.0)) {
                if (headUpValue < UNSET_VALUE) {
                    headUpValue = state.getPose()[0];
                } else {
                    if (Math.abs(state.getPose()[0] - headUpValue) > pitchDelta) {
                        headUpStatus = ActionStatus.XS_ACTION_STATUS_BOTH;
                        Log.d(logTag, "有抬头动作，检测通过:" + state.getPose()[0] + ":" + headUpValue);
                        return ret;
                    }
                }
            }

            ret = false;
        }

        return ret;
    }

    public boolean checkHeadDown(DetectionState state) {
        boolean ret = true;

        if (headDownStatus != ActionStatus.XS_ACTION_STATUS_BOTH) {
            // Head down uses the looser bound 8 - 2 = 6, so 7 stored and then 11.5 passes.
            if (state.getPose()[0] > pitchThreshold - 2.0) {
                if (headDownValue < UNSET_VALUE) {
                    headDownValue = state.getPose()[0];
                } else {
                    if (Math.abs(state.getPose()[0] - headDownValue) > pitchDelta) {
                        headDownStatus = ActionStatus.XS_ACTION_STATUS_BOTH;
                        Log.d(logTag, "有低头动作，检测通过:" + state.getPose()[0] + ":" + headDownValue);
                        return ret;
                    }
                }
            }

            ret = false;
        }

        return ret;
    }

    /**
     * Restores the constructor's values; without a call here, every action that has passed keeps
     * returning true.
     */
    public void reset() {
        leftValue = UNSET_VALUE - 1;
        rightValue = UNSET_VALUE - 1;
        headUpValue = UNSET_VALUE - 1;
        headDownValue = UNSET_VALUE - 1;

        lastEyeOpen = true;
        lastMouthOpen = false;

        eyeStatus = ActionStatus.XS_ACTION_STATUS_NONE;
        mouthStatus = ActionStatus.XS_ACTION_STATUS_NONE;
        leftStatus = ActionStatus.XS_ACTION_STATUS_NONE;
        rightStatus = ActionStatus.XS_ACTION_STATUS_NONE;
        headUpStatus = ActionStatus.XS_ACTION_STATUS_NONE;
        headDownStatus = ActionStatus.XS_ACTION_STATUS_NONE;
    }

}

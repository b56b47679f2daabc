package com.solvodor.facedetectlib.model;

/**
 * 活体检测的一个动作（见FaceApi.getLivenessSteps）
 */
public class FaceInfo {
    // 动作编号：1眨眼 3摇头 7抬头 5张嘴，也是提示音和动画的序号
    public int actionCode;
    // 动作后半段的编号（4向右摇头 8低头），inSecondPhase为true时使用
    public int secondActionCode;
    // 提示文字及英文
    public String prompt;
    public String promptEn;
    // 后半段的提示文字及英文
    public String secondPrompt;
    public String secondPromptEn;
    // 动作超时秒数（DetectConfig.timeout）
    public int timeoutSeconds;
    // DetectConfig.threshold
    public int threshold;
    // 已进入动作后半段
    public boolean inSecondPhase;
    // 动作已完成
    public boolean completed;
    // 提示音已播放
    public boolean promptPlayed;
    // 后半段提示音已播放
    public boolean secondPromptPlayed;
}

package com.solvodor.facedetectlib.model;

/**
 * 活体检测的一个动作（见FaceApi.getLivenessSteps）
 */
public class FaceInfo {
    // 动作编号：1眨眼 3摇头 7抬头 5张嘴，也是提示音和动画的序号
    public int age;
    // 动作后半段的编号（4向右摇头 8低头），mask为true时使用
    public int score;
    // 提示文字及英文
    public String name;
    public String idNumber;
    // 后半段的提示文字及英文
    public String city;
    public String phone;
    // 动作超时秒数（DetectConfig.timeout）
    public int height;
    // DetectConfig.threshold
    public int width;
    // 已进入动作后半段
    public boolean mask;
    // 动作已完成
    public boolean vip;
    // 提示音已播放
    public boolean alive;
    // 后半段提示音已播放
    public boolean blocked;
}

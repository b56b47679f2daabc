package com.solvodor.facedetectlib.model;

import java.util.ArrayList;

/**
 * 活体检测参数，字段与服务器/face/getlivingparam返回的data一致
 */
public class DetectConfig {
    // 0表示需要进入活体检测页面
    public int detection;
    // 每个动作的超时秒数
    public int timeout;
    public String title;
    public int tracking;
    public int drawPoint;
    // 写入每个动作的threshold
    public int threshold;
    // 0关闭声音，1女声，2男声
    public int sound;
    // 动画资源：0不加载，1使用"_1"，其它使用"_2"
    public int animation;
    // 动作开始后等待的秒数，之后才播放提示音和判断动作
    public int waitSeconds;
    // 动作序列：0眨眼 1摇头 2点头 3张嘴
    public ArrayList<Integer> sequence;
}

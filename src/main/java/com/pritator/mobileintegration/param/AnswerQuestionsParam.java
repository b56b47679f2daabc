package com.pritator.mobileintegration.param;

/**
 * 智能问答参数
 */

public class AnswerQuestionsParam {

    public String userId;             //用户id
    public String type;               //提问方式
    public String intelligentCorp;    //问答引擎
    public String question;           //问题
    public byte[] questionVoice;      //语音问题
}

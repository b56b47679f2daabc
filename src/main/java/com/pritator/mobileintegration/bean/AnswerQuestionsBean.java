/*
 * Carries one reply from the question-answering service. It holds the matched answer, hints for
 * vague questions and a list of suggested follow-up questions.
 */
package com.pritator.mobileintegration.bean;

import java.util.List;

/**
 * 智能问答返回Bean
 */

public class AnswerQuestionsBean {

    public String questionMsg;           //问句内容
    public String answerMsg;             //答案内容
    public String promptVagueMsg;        //模糊补充提示
    public String endVagueMsg;           //尾部模糊补充
    public List<String> vagueMsgList;    //模糊补充问句列表
    public String isRichText;            //富文本答案
    /**
     * Kept as one string, not a list, unlike vagueMsgList above.
     */
    public String newsNodeList;          //相关资讯
    public double score;                 //匹配得分
}

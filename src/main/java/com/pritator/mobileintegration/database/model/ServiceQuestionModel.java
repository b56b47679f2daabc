/*
 * LitePal record for one answer in the service chat, built either from a plain string or from an
 * AnswerQuestionsBean. The string constructor decides between a brief entry and a normal answer.
 * The bean constructor runs it first and then overwrites most fields from the bean. Any
 * vague-supplement texts in the bean become ServiceProblemModel rows that are saved at once,
 * before this record is saved.
 */
package com.pritator.mobileintegration.database.model;

import com.pritator.base.util.DateUtils;
import com.pritator.mobileintegration.bean.AnswerQuestionsBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ServiceQuestionModel extends DataSupport {
    private long id;
    public boolean isBrief; //摘要
    public boolean isRich; //答案是否是富文本
    public String brief; //摘要内容
    public  String sessionId;//问句id
    public String questionMsg;//问句内容
    public String promptVagueMsg; //模糊补充提示
    public String endVagueMsg;//尾部模糊补充
    public String richText;
    public String newsNodeList;
    public boolean answerable; //是否可以支撑用户互动
    public float weight;
    public double score;
    public List<ServiceProblemModel> vagueMsgs = new ArrayList<>();
    public boolean hasVagueMsg;

    public ServiceQuestionModel(String answerStr, boolean isBrief, boolean isRich, boolean answerable) {
        this.answerable = true;
        this.isBrief = isBrief;
        this.isRich = isRich;

        // sessionId comes from DateUtils.getDateTime() each time an instance is built, never from
        // the bean.
        sessionId = DateUtils.getDateTime();
        if (isBrief) {
            //摘要相关的答句
            brief = answerStr;
            this.answerable = false; //摘要不支持用户互动
        } else {
            questionMsg = answerStr;
            // Non-brief answers always store isRich as false, whatever the argument says.
            this.isRich = false; //非摘要答句不标记富文本
            this.answerable = answerable;
        }
    }

    public ServiceQuestionModel(AnswerQuestionsBean answer, boolean isBrief, boolean isRich, boolean answerable) {
        this(answer.answerMsg, isBrief, isRich, answerable);
        this.questionMsg = answer.questionMsg;
        this.promptVagueMsg = answer.promptVagueMsg;
        this.endVagueMsg = answer.endVagueMsg;
        this.richText = answer.isRichText;
        this.newsNodeList = answer.newsNodeList;
        // answerable is reassigned from the argument here, so a brief answer built from a bean
        // keeps the caller's value instead of the false set by the string constructor.
        this.answerable = answerable;
        this.score = answer.score;

        //含有模糊补充相关信息
        if (answer.vagueMsgList != null && !answer.vagueMsgList.isEmpty()) {
            hasVagueMsg = true;
            for (int i = 0; i < answer.vagueMsgList.size(); i++) {
                ServiceProblemModel problem = new ServiceProblemModel(answer.vagueMsgList.get(i));
                vagueMsgs.add(problem);
                problem.save();
            }
        }
    }

    public long getId() {
        return id;
    }
}

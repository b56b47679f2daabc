package com.pritator.mobileintegration.activity.intelligence;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.database.model.ServiceQuestionModel;
import com.zhy.a.a.a.a_2;
import com.zhy.a.a.a.c_2;

/**
 * 智能客服 提问的数据适配器
 */
public class QuestionItemDelegate implements a_2<ServiceQuestionModel> {

    @Override
    public int a() {
        return R.layout.layout_intelligence_question;
    }

    @Override
    public boolean a(ServiceQuestionModel erpQuestion, int i) {
        // Text questions are entries that are neither brief nor answerable. Answerable non-brief
        // entries go to VoiceQuestionItemDelegate.
        return !erpQuestion.isBrief && !erpQuestion.answerable;
    }

    @Override
    public void a(c_2 holder, ServiceQuestionModel model, int position) {
        holder.a(R.id.tv_content, model.questionMsg);
    }
}

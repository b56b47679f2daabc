/*
 * Binds a plain text question bubble, showing questionMsg as its content, for models that are
 * neither brief answers nor answerable.
 */
package com.pritator.mobileintegration.activity.intelligence;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.database.model.ServiceQuestionModel;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 智能客服 提问的数据适配器
 */
public class QuestionItemDelegate implements ItemViewDelegate<ServiceQuestionModel> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_intelligence_question;
    }

    @Override
    public boolean isForViewType(ServiceQuestionModel erpQuestion, int i) {
        // Models with isBrief false and answerable false land here. Answerable ones go to the
        // voice delegate and brief ones to the answer delegate.
        return !erpQuestion.isBrief && !erpQuestion.answerable;
    }

    @Override
    public void convert(ViewHolder holder, ServiceQuestionModel model, int position) {
        holder.setText(R.id.tv_content, model.questionMsg);
    }
}

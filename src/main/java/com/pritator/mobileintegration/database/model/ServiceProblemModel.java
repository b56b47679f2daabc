/*
 * LitePal record holding one question text; ServiceQuestionModel creates and saves one for each
 * vague-supplement entry.
 */
package com.pritator.mobileintegration.database.model;

import org.litepal.crud.DataSupport;

public class ServiceProblemModel extends DataSupport {

    private long id;
    public String content;//问句内容

    public ServiceProblemModel(String content) {
        this.content = content;
    }
}

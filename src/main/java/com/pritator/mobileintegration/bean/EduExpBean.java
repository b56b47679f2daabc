/*
 * Holds one education entry of a resume; GetResumeBean keeps a list of these, and resumeId ties
 * each entry to a resume.
 */
package com.pritator.mobileintegration.bean;

import java.io.Serializable;

/**
 * 个人简历--教育经历Bean
 */

public class EduExpBean implements Serializable {

    public String id;              //教育经历id
    public String resumeId;        //简历id
    public String name;            //学校名称
    public String major;           //专业
    public String education;       //学历编码
    public String graduateTime;    //毕业时间
}

/*
 * Holds a whole resume: basic data, expected job, and lists of work, project and education
 * entries. It also carries summary, skill and prizes at top level, besides the copies inside
 * basicMsgVo.
 */
package com.pritator.mobileintegration.bean;

import java.util.List;

/**
 * 个人简历Bean
 */

public class GetResumeBean {

    public String id;                            //简历id
    public BasicMsgBean basicMsgVo;              //基本信息
    public ExceptJobBean exceptJobVo;            //期望职位
    public List<WorkExpBean> workExpBeanList;    //工作经验
    public List<ProExpBean> proExpBeanList;      //项目经验
    public List<EduExpBean> eduExpBeanList;      //教育经历
    public String summary;                       //个人导言
    public String skill;                         //专业技能
    public String prizes;                        //获奖信息
}

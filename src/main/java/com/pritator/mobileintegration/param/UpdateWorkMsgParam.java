package com.pritator.mobileintegration.param;

/**
 * 简历经历/职位申请参数
 */

public class UpdateWorkMsgParam {

    public String id;              //经历id
    public String resumeId;        //简历id
    public String name;            //名称
    public String position;        //职位
    public String beginTime;       //开始时间
    public String endTime;         //结束时间
    public String proSummary;      //内容描述
    public String major;           //专业
    public String education;       //学历编码
    public String graduateTime;    //毕业时间
    public String jobId;           //职位id
    public String sfzh;            //身份证号
    public String infoId;          //信息编号
    public String queryType;       //信息类型 0招工 1求职
}

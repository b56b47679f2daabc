package com.pritator.mobileintegration.bean;

/**
 * 科室列表Bean
 */

public class DeptmentListBean {

    public String hospitalId;      //医院id
    public String hospitalName;    //医院名称
    public String deptCode;        //科室编号
    public String deptName;        //科室名称
    public boolean mIsSelected;    //是否选中(本地状态)
}

package com.pritator.mobileintegration.bean;

import java.io.Serializable;

/**
 * 网点信息Bean
 */

public class GetBranchBean implements Serializable {

    public String id;            //网点编号
    public String name;          //网点名称
    public String address;       //网点地址
    public String telephone;     //联系电话
    public String traffic;       //公交线路
    public String distance;      //距离
    public String latitude;      //纬度
    public String longitude;     //经度
    public boolean mIsUnfold;    //是否展开(本地状态)
}

/*
 * Shared list entry for positions, areas and cities: each use fills only its own code/name pair
 * and leaves the other pairs null. The fields marked local are never part of the server data. They
 * hold a child list and selection flags so the same object can serve as a node in a two-level
 * picker.
 */
package com.pritator.mobileintegration.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 岗位/区域/城市列表Bean
 */

public class GetPositionListBean implements Serializable {

    public String pCode;                                    //岗位编码
    public String pName;                                    //岗位名称
    public String areaCode;                                 //区域编码
    public String areaName;                                 //区域名称
    public String code;                                     //城市编码
    public String name;                                     //城市名称
    /**
     * Same type as the parent, so entries can nest to any depth.
     */
    public List<GetPositionListBean> mChildPositionList;    //子级列表(本地状态)
    public boolean mIsSelected;                             //是否选中(本地状态)
    public boolean mIsCheckedForParent;                     //父级是否选中(本地状态)
}

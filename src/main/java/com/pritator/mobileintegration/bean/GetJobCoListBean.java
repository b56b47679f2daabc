/*
 * Holds one job-fair company together with the positions it offers, as GetCoPosListBean entries.
 */
package com.pritator.mobileintegration.bean;

import java.util.List;

/**
 * 参加招聘会公司Bean
 */

public class GetJobCoListBean {

    public String id;                                 //公司id
    public String name;                               //公司名称
    public List<GetCoPosListBean> fairPositionVos;    //招聘职位
}

/*
 * Holds the city picker data: all cities and hot cities, both as GetPositionListBean.
 */
package com.pritator.mobileintegration.bean;

import java.util.List;

/**
 * 城市列表Bean
 */

public class GetCityBean {

    public List<GetPositionListBean> allCitys;     //全部城市
    public List<GetPositionListBean> redCityVo;    //热门城市
}

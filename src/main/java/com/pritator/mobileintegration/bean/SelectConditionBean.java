/*
 * Holds the filter choices for training lists, each as a list of strings.
 */
package com.pritator.mobileintegration.bean;

import java.util.List;

/**
 * 培训筛选条件Bean
 */

public class SelectConditionBean {

    public List<String> profession;    //专业
    public List<String> date;          //开班时间
    public List<String> grade;         //等级
}

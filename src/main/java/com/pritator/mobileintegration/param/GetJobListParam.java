/*
 * Filters and paging for a job or job-fair list query; the multi-valued filters are string lists
 * that start null and must be assigned before use.
 */
package com.pritator.mobileintegration.param;

import java.util.List;

/**
 * 职位/招聘会列表参数
 */

public class GetJobListParam {

    public String id;                            //招聘会或公司id
    public String sfzh;                          //身份证号
    public String name;                          //职位关键字
    public String areaId;                        //城市编码
    public List<String> industryList;            //行业
    public List<String> salary;                  //薪资
    public List<String> educationList;           //学历
    public List<String> jobPropertyList;         //工作性质
    public List<String> workingSeniorityList;    //工作年限
    public String updateTime;                    //发布时间
    public int pageno;                           //页码
    /**
     * pagesize is a long while pageno is an int; both start at 0 until set.
     */
    public long pagesize;                        //每页条数
}

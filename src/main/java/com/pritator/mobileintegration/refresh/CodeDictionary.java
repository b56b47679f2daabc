/*
 * Translates between form codes and their Chinese display labels in both directions: codes to
 * labels for education and work years, and labels to codes for job type, employment status and
 * salary. Every lookup is an exact equals test against a literal. Surrounding spaces or a
 * different character give null. A null argument also returns null, because the literal is the
 * receiver.
 */
package com.pritator.mobileintegration.refresh;

public class CodeDictionary {
    public static String getEducationLevelName(String education) {
        if ("1".equals(education)) {
            return "初中及以下";
        } else if ("2".equals(education)) {
            return "高中/中专/中技";
        } else if ("3".equals(education)) {
            return "大专";
        } else if ("4".equals(education)) {
            return "本科";
        } else if ("5".equals(education)) {
            return "硕士研究生";
        } else if ("6".equals(education)) {
            return "博士研究生";
        } else {
            return null;
        }
    }

    /**
     * Codes "2" to "11" map to one year less than the code, so "5" gives "4年", and "12" means more
     * than ten years. Branch order has no effect because each test is an exact match.
     */
    public static String getWorkYearsName(String workYears) {
        if ("1".equals(workYears)) {
            return "应届毕业生";
        } else if ("2".equals(workYears)) {
            return "1年";
        } else if ("3".equals(workYears)) {
            return "2年";
        } else if ("4".equals(workYears)) {
            return "3年";
        } else if ("5".equals(workYears)) {
            return "4年";
        } else if ("6".equals(workYears)) {
            return "5年";
        } else if ("12".equals(workYears)) {
            return "10年以上";
        } else if ("7".equals(workYears)) {
            return "6年";
        } else if ("8".equals(workYears)) {
            return "7年";
        } else if ("9".equals(workYears)) {
            return "8年";
        } else if ("10".equals(workYears)) {
            return "9年";
        } else if ("11".equals(workYears)) {
            return "10年";
        } else {
            return null;
        }
    }

    public static String getJobTypeCode(String jobType) {
        if ("全职".equals(jobType)) {
            return "1";
        } else if ("实习".equals(jobType)) {
            return "2";
        } else if ("兼职".equals(jobType)) {
            return "3";
        } else {
            return null;
        }
    }

    public static String getEmploymentStatusCode(String employmentStatus) {
        // The label must match exactly, including its full-width comma. Having left gives "2" and
        // being employed gives "1".
        if ("已离职，可随时上岗".equals(employmentStatus)) {
            return "2";
        } else if ("在职".equals(employmentStatus)) {
            return "1";
        } else {
            return null;
        }
    }

    /**
     * Codes rise with the salary band from "1" to "6", and the negotiable label maps to "7".
     */
    public static String getSalaryCode(String salary) {
        if ("2000元/月以下".equals(salary)) {
            return "1";
        } else if ("2000-3500元/月".equals(salary)) {
            return "2";
        } else if ("3500-5000元/月".equals(salary)) {
            return "3";
        } else if ("5000-7000元/月".equals(salary)) {
            return "4";
        } else if ("7000-9000元/月".equals(salary)) {
            return "5";
        } else if ("9000元/月以上".equals(salary)) {
            return "6";
        } else if ("面议".equals(salary)) {
            return "7";
        } else {
            return null;
        }
    }
}

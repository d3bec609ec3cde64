/*
 * Holds a customer's archive: the same profile fields as a test user, plus the list of analysis
 * reports. Only the report list has a setter, so it is the one part a caller can replace after
 * loading, for example with reports whose row type has been set. All other fields are read-only
 * here.
 */
package com.dorvoria.skin.bean;

import java.util.List;

/**
 * 用户档案: 资料和历次分析报告
 */
public class UserArchivesEntity {
    private String id;
    private String avatar;
    private String name;
    private String gender;
    private String memo;
    private String mobile;
    private String birthday;
    private List<AnalyseReportEntity> analyse_report;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getMemo() {
        return memo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Returns the stored list itself, so changes to it affect this archive.
     */
    public List<AnalyseReportEntity> getAnalyse_report() {
        return analyse_report;
    }

    public void setAnalyse_report(List<AnalyseReportEntity> analyse_report) {
        this.analyse_report = analyse_report;
    }
}

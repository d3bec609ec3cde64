/*
 * Gson-mapped invitation summary for one test user: identity strings, two integer counts, report
 * and background lists, and an invite URL. Getters return the stored list objects themselves, so
 * changing a returned list changes this object, and a list absent from the JSON stays null.
 */
package com.dorvoria.skin.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvitationStatisticsEntity {

    private String test_user_id;
    private String name;
    private String avatar;
    /**
     * As primitives, both counts read as 0, not null, when the JSON omits them.
     */
    private int today_accept_number; //今日邀请
    private int already_accept_number; //已接受人数
    /**
     * The JSON key skin_test_report_vos maps onto this shorter field name; renaming the Java field
     * leaves the key unchanged.
     */
    @SerializedName(value = "skin_test_report_vos")
    private List<InvitationReportEntity> report_vos; //报告列表
    /**
     * Likewise skin_test_show_background_vos maps onto background_vos, so the JSON key comes from
     * the annotation.
     */
    @SerializedName(value = "skin_test_show_background_vos")
    private List<InvitationPosterEntity> background_vos; //背景列表
    private String invite_url; //url

    public String getTest_user_id() {
        return test_user_id;
    }

    public void setTest_user_id(String test_user_id) {
        this.test_user_id = test_user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getToday_accept_number() {
        return today_accept_number;
    }

    public void setToday_accept_number(int today_accept_number) {
        this.today_accept_number = today_accept_number;
    }

    public int getAlready_accept_number() {
        return already_accept_number;
    }

    public void setAlready_accept_number(int already_accept_number) {
        this.already_accept_number = already_accept_number;
    }

    public List<InvitationReportEntity> getReport_vos() {
        return report_vos;
    }

    public void setReport_vos(List<InvitationReportEntity> report_vos) {
        this.report_vos = report_vos;
    }

    public List<InvitationPosterEntity> getBackground_vos() {
        return background_vos;
    }

    public void setBackground_vos(List<InvitationPosterEntity> background_vos) {
        this.background_vos = background_vos;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }
}

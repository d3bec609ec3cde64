/*
 * Gson-mapped entry for one report in a list, with private string fields and matching getters and
 * setters. Every value, including the time and state, stays the raw string from the JSON; nothing
 * here parses or checks it.
 */
package com.dorvoria.skin.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 二维码报告列表
 */

public class InvitationReportEntity {

    private String id;
    private String skin_test_candidate_id;
    private String name;
    private String avatar;
    /**
     * Gson reads this from "test_at" and also accepts "tset_at"; it always writes "test_at". If
     * both keys appear in one object, the one read last wins.
     */
    @SerializedName(value = "test_at", alternate = {"tset_at"})
    private String test_at;
    private String state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSkin_test_candidate_id() {
        return skin_test_candidate_id;
    }

    public void setSkin_test_candidate_id(String skin_test_candidate_id) {
        this.skin_test_candidate_id = skin_test_candidate_id;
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

    public String getTest_at() {
        return test_at;
    }

    public void setTest_at(String test_at) {
        this.test_at = test_at;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}

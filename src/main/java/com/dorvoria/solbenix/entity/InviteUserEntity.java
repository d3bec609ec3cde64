/*
 * Holds the inviting user's id, avatar, nickname, mobile, invite URL and level as parsed from
 * JSON. Every field is a string with a plain getter and setter.
 */
package com.dorvoria.solbenix.entity;

import com.google.gson.annotations.SerializedName;

public class InviteUserEntity {

    private String invite_user_id;

    /**
     * invite_avatar	string	会员头像
     */
    private String invite_avatar;
    private String invite_user_nickname;
    private String invite_user_mobile;
    private String invite_url;
    /**
     * Read from the JSON key "invite_level" but exposed as level through getLevel and setLevel.
     */
    @SerializedName("invite_level")
    private String level;

    public String getInvite_user_id() {
        return invite_user_id;
    }

    public void setInvite_user_id(String invite_user_id) {
        this.invite_user_id = invite_user_id;
    }

    public String getInvite_user_nickname() {
        return invite_user_nickname;
    }

    public void setInvite_user_nickname(String invite_user_nickname) {
        this.invite_user_nickname = invite_user_nickname;
    }

    public String getInvite_user_mobile() {
        return invite_user_mobile;
    }

    public void setInvite_user_mobile(String invite_user_mobile) {
        this.invite_user_mobile = invite_user_mobile;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getInvite_avatar() {
        return invite_avatar;
    }

    public void setInvite_avatar(String invite_avatar) {
        this.invite_avatar = invite_avatar;
    }
}

/*
 * Serializable bean holding an avatar plus six invite_-prefixed strings: user id, nickname,
 * mobile, url, avatar and level. Each of the seven fields has a matching getter and setter and
 * stays null until set. Because invite_level is a string, ordering levels needs parsing or a
 * mapping outside this class.
 */
package com.dorvoria.solbenix.entity.member;

import java.io.Serializable;

public class InviteUserEntity implements Serializable {

    /**
     * avatar and invite_avatar are separate fields, so setting one leaves the other unchanged.
     */
    private String avatar;
    private String invite_user_id;
    private String invite_user_nickname;
    /**
     * Kept as a string, which preserves leading zeros and a leading plus sign that an integer
     * would lose.
     */
    private String invite_user_mobile;
    private String invite_url;
    private String invite_avatar;
    private String invite_level;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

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

    public String getInvite_avatar() {
        return invite_avatar;
    }

    public void setInvite_avatar(String invite_avatar) {
        this.invite_avatar = invite_avatar;
    }

    public String getInvite_level() {
        return invite_level;
    }

    public void setInvite_level(String invite_level) {
        this.invite_level = invite_level;
    }
}

/*
 * Describes an invited user through seven string fields, each behind a getter and setter that
 * store and return the value without checks, so unset fields read as null.
 */
package com.dorvoria.solbenix.entity.membercenter;

import java.io.Serializable;

/**
 * Implementing Serializable lets Java object serialization write an instance whole, and every
 * field is a String, which is itself serializable.
 */
public class InviteUserEntity implements Serializable {
    /**
     * The avatar accessors come before the field they use, which Java allows because a field is
     * visible throughout its class body.
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * avatar and invite_avatar are separate fields, so setting one leaves the other unchanged, and
     * invite_level is kept as text rather than as a number.
     */
    private String avatar;
    private String invite_user_id;
    private String invite_user_nickname;
    private String invite_user_mobile;
    private String invite_url;
    private String invite_avatar;
    private String invite_level;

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

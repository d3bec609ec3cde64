/*
 * Read-only material record of six strings with getters only. It implements Serializable, so an
 * instance can be put in an Intent extra or a Bundle.
 */
package com.dorvoria.baselibs.entity;

import java.io.Serializable;

/**
 * A material (post) of the material center.
 */
public class PostBean implements Serializable {
    private String id;
    private String title;
    private String cover;
    /**
     * A free-form string with no check on its value.
     */
    private String category; //video: 视频
    private String nickname;
    private String avatar;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getCategory() {
        return category;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}

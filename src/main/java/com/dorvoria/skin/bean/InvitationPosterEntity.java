/*
 * Serializable poster background with an id and an image reference; getters only.
 */
package com.dorvoria.skin.bean;

import java.io.Serializable;

/**
 * 邀请海报背景图
 */
public class InvitationPosterEntity implements Serializable {
    private String id;
    private String image;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}

/*
 * Read-only post entry with id, title, image, cover, state, avatar, nickname, approve_at, three
 * counters and a video flag. Unlike in PostDetailedBean, view_count, download_count and
 * mana_amount are strings here, so callers must parse them before doing arithmetic.
 */
package com.dorvoria.solbenix.entity.source;

import java.io.Serializable;

public class CategorySecondBean implements Serializable {
    private String id;
    private String title;
    private String image;
    private String cover;
    private String state;
    private String avatar;
    private String nickname;
    private String approve_at;
    private String view_count;
    private String download_count;
    private String mana_amount;
    /**
     * Defaults to false when absent.
     */
    private boolean video;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getCover() {
        return cover;
    }

    public String getState() {
        return state;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getApprove_at() {
        return approve_at;
    }

    public String getView_count() {
        return view_count;
    }

    public String getDownload_count() {
        return download_count;
    }

    public String getMana_amount() {
        return mana_amount;
    }

    public boolean isVideo() {
        return video;
    }
}

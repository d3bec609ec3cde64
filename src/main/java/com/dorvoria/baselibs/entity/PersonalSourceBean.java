/*
 * Read-only holder of a user's summary: nickname, avatar and level as strings, four int counts and
 * one boolean flag. There are no setters or constructor arguments, so values reach the fields only
 * by reflection. Without that, the counts stay 0, the strings null and the flag false.
 */
package com.dorvoria.baselibs.entity;

/**
 * The user's summary of the material center (promotion/v3/post/user_summary).
 */
public class PersonalSourceBean {
    private String nickname;
    private String avatar;
    private String level;
    private int mana_quantity;
    private int mana_receipt_quantity;
    private int post_quantity;
    private int download_quantity;
    private boolean post_show;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLevel() {
        return level;
    }

    public int getMana_quantity() {
        return mana_quantity;
    }

    public int getMana_receipt_quantity() {
        return mana_receipt_quantity;
    }

    public int getPost_quantity() {
        return post_quantity;
    }

    public int getDownload_quantity() {
        return download_quantity;
    }

    /**
     * Getter for post_show. It reads false when the field was never filled.
     */
    public boolean isPost_show() {
        return post_show;
    }
}

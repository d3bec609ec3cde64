/*
 * Profile data that Gson fills from JSON: a nested BasicUserEntity, an order summary, an invite
 * URL, and several ids and flags. Fields with @SerializedName bind to the key given there; for
 * example, showLive is filled from live_author_flag. The user getters such as getMobile and
 * getBalance read through user_top and return a default when it is null. Callers can use those
 * getters without their own null check, while getUser_top hands back the raw object.
 */
package com.dorvoria.baselibs.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfileEntity implements Serializable {
    /**
     * Null when the response has no such object; the delegating getters below cover that case,
     * getUser_top does not.
     */
    private BasicUserEntity user_top;
    @SerializedName("order_summary")
    private OrderStatusNumEntity order_summary;
    private String invite_url;
    /**
     * The binding depends on the annotation, not on the field name: renaming showLive keeps it
     * working, but changing the key string breaks it.
     */
    @SerializedName("live_author_flag")
    private boolean showLive;
    /**
     * Starts at 0, so a response without this key reads as 0, because Gson builds the object
     * through its implicit no-arg constructor.
     */
    private int storage_quantity = 0;
    private String wechat_live_source_id;
    private String wechat_live_author_source_id;
    private String wechat_live_sharer_source_id;
    private String offline_salon_wechat_source_id;
    private boolean wechat_live_sharer_scene;
    private boolean pay_password;
    private boolean show_pay_password;
    /**
     * Defaults to false when the key is absent, like the other boolean flags here.
     */
    private boolean canary;

    public String getWechat_live_author_source_id() {
        return wechat_live_author_source_id;
    }

    public void setWechat_live_author_source_id(String wechat_live_author_source_id) {
        this.wechat_live_author_source_id = wechat_live_author_source_id;
    }

    public String getWechat_live_source_id() {
        return wechat_live_source_id;
    }

    public void setWechat_live_source_id(String wechat_live_source_id) {
        this.wechat_live_source_id = wechat_live_source_id;
    }

    public String getWechat_live_sharer_source_id() {
        return wechat_live_sharer_source_id;
    }

    public void setWechat_live_sharer_source_id(String wechat_live_sharer_source_id) {
        this.wechat_live_sharer_source_id = wechat_live_sharer_source_id;
    }

    public String getOffline_salon_wechat_source_id() {
        return offline_salon_wechat_source_id;
    }

    public void setOffline_salon_wechat_source_id(String offline_salon_wechat_source_id) {
        this.offline_salon_wechat_source_id = offline_salon_wechat_source_id;
    }

    public boolean isWechat_live_sharer_scene() {
        return wechat_live_sharer_scene;
    }

    public void setWechat_live_sharer_scene(boolean wechat_live_sharer_scene) {
        this.wechat_live_sharer_scene = wechat_live_sharer_scene;
    }

    /** The user's level, kept in user_top ("" without one). */
    public String getLevel() {
        return user_top == null ? "" : user_top.getLevel();
    }

    /** The user's nickname, kept in user_top ("" without one). */
    public String getNickname() {
        return user_top == null ? "" : user_top.getNickname();
    }

    /** Older callers read these at the top level; they are kept in user_top. */
    public String getMobile() {
        return user_top == null ? "" : user_top.getMobile();
    }

    public String getAvatar() {
        return user_top == null ? "" : user_top.getAvatar();
    }

    /**
     * Returns 0 without user_top, so a missing user reads as a zero balance instead of failing.
     */
    public double getBalance() {
        return user_top == null ? 0 : user_top.getBalance();
    }

    /**
     * Unlike the string getters above, this one returns null rather than "" when user_top is
     * missing, so callers must test for null.
     */
    public String getUpgrade_begin_at() {
        return user_top == null ? null : user_top.getUpgrade_begin_at();
    }

    /**
     * May return null; use the delegating getters when a default value is wanted.
     */
    public BasicUserEntity getUser_top() {
        return user_top;
    }

    public void setUser_top(BasicUserEntity user_top) {
        this.user_top = user_top;
    }

    public OrderStatusNumEntity getOrder_summary() {
        return order_summary;
    }

    public void setOrder_summary(OrderStatusNumEntity order_summary) {
        this.order_summary = order_summary;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public int getStorage_quantity() {
        return storage_quantity;
    }

    public void setStorage_quantity(int storage_quantity) {
        this.storage_quantity = storage_quantity;
    }

    public boolean isShowLive() {
        return showLive;
    }

    public void setShowLive(boolean showLive) {
        this.showLive = showLive;
    }

    public boolean isPay_password() {
        return pay_password;
    }

    public void setPay_password(boolean pay_password) {
        this.pay_password = pay_password;
    }

    public boolean isShow_pay_password() {
        return show_pay_password;
    }

    public void setShow_pay_password(boolean show_pay_password) {
        this.show_pay_password = show_pay_password;
    }

    public boolean getCanary() {
        return canary;
    }

    public void setCanary(boolean canary) {
        this.canary = canary;
    }
}

/*
 * Plain holder for one live show's ID and its totals of views, shares, product hits, likes,
 * invites and orders. Field and accessor names keep the snake_case form. It carries the same
 * counters as LiveSummaryEntity, without that class's own id and without being Serializable.
 */
package com.solbenix.live.entity;

public class LiveDataEntity {

    private String live_show_id;
    /**
     * Each counter is an int, so it reads 0 when never set, and a value above Integer.MAX_VALUE
     * cannot be held.
     */
    private int total_online_view;
    private int total_view;
    private int total_share;
    private int total_share_user;
    private int total_product_hit;
    private int total_like;
    private int total_invite;
    private int total_order;

    /**
     * The accessors keep the underscores of the field names, so code reading this class calls
     * getTotal_view rather than getTotalView.
     */
    public String getLive_show_id() {
        return live_show_id;
    }

    public void setLive_show_id(String live_show_id) {
        this.live_show_id = live_show_id;
    }

    public int getTotal_online_view() {
        return total_online_view;
    }

    public void setTotal_online_view(int total_online_view) {
        this.total_online_view = total_online_view;
    }

    public int getTotal_view() {
        return total_view;
    }

    public void setTotal_view(int total_view) {
        this.total_view = total_view;
    }

    public int getTotal_share() {
        return total_share;
    }

    public void setTotal_share(int total_share) {
        this.total_share = total_share;
    }

    public int getTotal_share_user() {
        return total_share_user;
    }

    public void setTotal_share_user(int total_share_user) {
        this.total_share_user = total_share_user;
    }

    public int getTotal_product_hit() {
        return total_product_hit;
    }

    public void setTotal_product_hit(int total_product_hit) {
        this.total_product_hit = total_product_hit;
    }

    public int getTotal_like() {
        return total_like;
    }

    public void setTotal_like(int total_like) {
        this.total_like = total_like;
    }

    public int getTotal_invite() {
        return total_invite;
    }

    public void setTotal_invite(int total_invite) {
        this.total_invite = total_invite;
    }

    public int getTotal_order() {
        return total_order;
    }

    public void setTotal_order(int total_order) {
        this.total_order = total_order;
    }
}

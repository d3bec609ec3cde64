/*
 * Serializable coupon as received, plus two fields the app sets after loading: title for the
 * dialog heading and unfold for whether the remark is expanded. The received fields have getters
 * only, while the app's two have setters, so a list row can toggle its expanded state in place.
 */
package com.dorvoria.baselibs.entity;

import java.io.Serializable;

/**
 * A coupon of the user (finance/v2/coupons).
 */
public class CouponEntity implements Serializable {
    private String name;
    private double face_value;
    private String end_at;
    private String remark;
    private String state;
    private String product_id;
    private String title; //弹窗标题, set by the app
    private boolean unfold; //说明是否展开, set by the app

    public String getName() {
        return name;
    }

    public double getFace_value() {
        return face_value;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getRemark() {
        return remark;
    }

    public String getState() {
        return state;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isUnfold() {
        return unfold;
    }

    public void setUnfold(boolean unfold) {
        this.unfold = unfold;
    }
}

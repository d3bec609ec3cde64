/*
 * Entry with id, template name, remark, end_at and face_value, all read-only, plus a select flag
 * that callers can both read and toggle.
 */
package com.dorvoria.solbenix.entity.goods;

import java.io.Serializable;

public class CouponVosBean implements Serializable {
    private String id;
    private String coupon_template_name;
    private String remark;
    private String end_at;
    private double face_value;
    /**
     * The only mutable field; it stays false until setSelect changes it.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getCoupon_template_name() {
        return coupon_template_name;
    }

    public String getRemark() {
        return remark;
    }

    public String getEnd_at() {
        return end_at;
    }

    public double getFace_value() {
        return face_value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

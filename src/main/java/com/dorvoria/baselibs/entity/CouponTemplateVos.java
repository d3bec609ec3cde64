/*
 * Serializable, read-only holder of a coupon template's name, face value and remark; without
 * setters, its values come only from deserialization.
 */
package com.dorvoria.baselibs.entity;

import java.io.Serializable;

/**
 * The coupon template offered with a goods item.
 */
public class CouponTemplateVos implements Serializable {
    private String name;
    private double face_value;
    private String remark;

    public String getName() {
        return name;
    }

    public double getFace_value() {
        return face_value;
    }

    public String getRemark() {
        return remark;
    }
}

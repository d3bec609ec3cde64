/*
 * Read-only record of name, product_id, remark, state and end_at strings plus a numeric
 * face_value; with no setters, only reflection-based loading fills the fields.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class YouhuiquanResponse implements Serializable {
    private String name;
    private String product_id;
    private String remark;
    private String state;
    /**
     * Kept as the raw string received; no parsing or time zone handling happens here.
     */
    private String end_at;
    private double face_value;

    public String getName() {
        return name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getRemark() {
        return remark;
    }

    public String getState() {
        return state;
    }

    public String getEnd_at() {
        return end_at;
    }

    public double getFace_value() {
        return face_value;
    }
}

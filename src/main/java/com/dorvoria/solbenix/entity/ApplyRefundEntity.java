/*
 * Write-only holder for a refund application: the four setters fill id, remark, name and phone.
 * There are no getters, so the fields leave the object only through serialization or reflection.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class ApplyRefundEntity implements Serializable {
    private String id;
    private String remark;
    private String name;
    private String phone;

    public void setId(String id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

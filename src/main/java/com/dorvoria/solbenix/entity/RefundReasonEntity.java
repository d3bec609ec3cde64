/*
 * One refund reason text with a check flag. Both can be changed through setters, and check starts
 * false until set.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class RefundReasonEntity implements Serializable {
    private String reason;
    private boolean check;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

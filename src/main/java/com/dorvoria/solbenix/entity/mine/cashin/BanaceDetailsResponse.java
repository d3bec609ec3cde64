/*
 * Read-only balance entry: no, category, pay_from, remark, create_at, offline_payment_state and a
 * double amount. The amount's sign and scale are whatever the data gives, since nothing here
 * checks or rounds it.
 */
package com.dorvoria.solbenix.entity.mine.cashin;

import java.io.Serializable;

public class BanaceDetailsResponse implements Serializable {
    private String no;
    private String category;
    private String pay_from;
    private String remark;
    private String create_at;
    /**
     * A plain string that may be null for entries where the data does not set it.
     */
    private String offline_payment_state;
    private double amount;

    public String getNo() {
        return no;
    }

    public String getCategory() {
        return category;
    }

    public String getPay_from() {
        return pay_from;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getOffline_payment_state() {
        return offline_payment_state;
    }

    public double getAmount() {
        return amount;
    }
}

/*
 * Read-only details of one bill: amount, creation time, payment source code and name, payment
 * state and remark. It also holds two nested records, o2o_vo as a UnionRechargeInfoEntity and
 * offline_vo as a RemitterEntity, either of which stays null when not filled.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class BillDetailsEntity implements Serializable {
    private double amount;
    private String created_at;
    private String pay_from;
    private String pay_from_name;
    private String payment_state;
    private String remark;
    private UnionRechargeInfoEntity o2o_vo;
    private RemitterEntity offline_vo;

    public double getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getPay_from() {
        return pay_from;
    }

    public String getPay_from_name() {
        return pay_from_name;
    }

    public String getPayment_state() {
        return payment_state;
    }

    public String getRemark() {
        return remark;
    }

    public UnionRechargeInfoEntity getO2o_vo() {
        return o2o_vo;
    }

    public RemitterEntity getOffline_vo() {
        return offline_vo;
    }
}

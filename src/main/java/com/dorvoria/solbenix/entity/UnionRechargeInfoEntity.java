/*
 * Read-only account record with ud_id, bank account name and bank account number. It is the type
 * of the o2o_vo field in BillDetailsEntity.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class UnionRechargeInfoEntity implements Serializable {
    private String ud_id;
    private String bank_account_name;
    private String bank_account_no;

    public String getUd_id() {
        return ud_id;
    }

    public String getBank_account_name() {
        return bank_account_name;
    }

    public String getBank_account_no() {
        return bank_account_no;
    }
}

/*
 * Read-only description of one bank account: id, numeric bank code, bank name, account number,
 * category, logo and phone, plus two integer payment limits, one per day and one per payment.
 * Every field is exposed through a getter and none has a setter.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class BankInfoEntity implements Serializable {
    private String id;
    private int bankCode;
    private String bank_name;
    private String bank_account_no;
    private String bank_category;
    private String logo;
    private String phone;
    /**
     * Both limits are ints with no unit stated here, and each stays 0 unless the source fills it.
     */
    private int day_pay_limit;
    private int single_pay_limit;

    public String getId() {
        return id;
    }

    public int getBankCode() {
        return bankCode;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_account_no() {
        return bank_account_no;
    }

    public String getBank_category() {
        return bank_category;
    }

    public String getLogo() {
        return logo;
    }

    public String getPhone() {
        return phone;
    }

    public int getDay_pay_limit() {
        return day_pay_limit;
    }

    public int getSingle_pay_limit() {
        return single_pay_limit;
    }
}

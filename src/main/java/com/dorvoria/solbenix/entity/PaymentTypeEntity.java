/*
 * Mutable description of one payment option: id, type, phone, bank code, bank name, account number
 * and logo, daily and single payment limits, an int bgDrawable and a select flag. Every field has
 * a setter, and all but logo also have a getter, so logo can be written but not read back here.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class PaymentTypeEntity implements Serializable {
    private String id;
    private String type;
    private String phone;
    private int bankCode;
    private String bankName;
    private String bankAccountNo;
    private String logo;
    private int day_pay_limit;
    private int single_pay_limit;
    /**
     * An int kept alongside the bank data; it reads 0 until setBgDrawable is called.
     */
    private int bgDrawable;
    /**
     * select starts false, so a fresh instance is unselected until setSelect(true). Nothing here
     * stops several instances from being selected at once.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getBankCode() {
        return bankCode;
    }

    public void setBankCode(int bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getDay_pay_limit() {
        return day_pay_limit;
    }

    public void setDay_pay_limit(int day_pay_limit) {
        this.day_pay_limit = day_pay_limit;
    }

    public int getSingle_pay_limit() {
        return single_pay_limit;
    }

    public void setSingle_pay_limit(int single_pay_limit) {
        this.single_pay_limit = single_pay_limit;
    }

    public int getBgDrawable() {
        return bgDrawable;
    }

    public void setBgDrawable(int bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

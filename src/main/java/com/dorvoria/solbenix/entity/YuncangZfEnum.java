/*
 * Maps integer record-type codes 0 to 8 to constants that each carry a description. getValue does
 * a linear scan over values() and returns the first match.
 */
package com.dorvoria.solbenix.entity;

public enum  YuncangZfEnum {
    purchase(0, "采购"),
    purchase_return(1, "采购退回"),
    pick_up(2,"提货"),
    pick_up_return(3,"提货退回"),
    received(4,"已完成"),
    sale(5,"销售"),
    sale_return(6,"销售退回"),
    promotion(7,"活动"),
    manual(8,"调整"),
    /**
     * The lone semicolon ends the constant list, so new constants go above it.
     */
    ;

    private int code;
    private String desc;

    YuncangZfEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Any code outside 0 to 8, for example -1, yields null.
     */
    public static YuncangZfEnum getValue(int code) {
        for (YuncangZfEnum yze : YuncangZfEnum.values()) {
            if (yze.getCode()==code) {
                return yze;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    /**
     * Changing code alters what getValue matches for this constant across the whole process.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

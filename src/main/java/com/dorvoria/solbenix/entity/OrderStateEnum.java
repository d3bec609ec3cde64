/*
 * Maps integer order-state codes 0 to 9 to constants that each carry a display description.
 * getValue scans values() in declaration order and returns the first constant whose code matches.
 */
package com.dorvoria.solbenix.entity;

public enum OrderStateEnum {
    created(0, "待付款"),
    /**
     * paid and confirmed carry the same description, so desc alone cannot tell these two states
     * apart.
     */
    paid(1, "待发货"),
    confirmed(2, "待发货"),
    shipped(3, "待收货"),
    received(4, "交易成功"),
    refunding(5, "退款中"),
    closed(6, "交易关闭"),
    refunded(7, "退款成功"),
    cancelled(8, "已取消"),
    refund_after_sale(9, "退款/售后");

    private int code;
    private String desc;

    OrderStateEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Returns null for any code no constant holds, for example getValue(10), so callers must check
     * the result.
     */
    public static OrderStateEnum getValue(int code) {
        for (OrderStateEnum ose : OrderStateEnum.values()) {
            if (ose.getCode()==code) {
                return ose;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    /**
     * Setters change the shared constant itself, so a new code or desc is seen by every user of
     * that constant, including later getValue lookups.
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

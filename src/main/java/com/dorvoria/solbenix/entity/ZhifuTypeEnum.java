/*
 * Maps payment-type codes 0 to 9 to constants that each carry an account-type description.
 * getValue scans values() and returns the first constant whose code equals the argument.
 */
package com.dorvoria.solbenix.entity;

public enum  ZhifuTypeEnum {
    /**
     * Several constants share one description; codes 0 to 3 all give the same text. desc therefore
     * cannot identify the payment type.
     */
    alipay(0, "支付宝账户"),
    alipay_html(1,"支付宝账户"),
    pcredit(2,"支付宝账户"),
    flower_staging(3,"支付宝账户"),
    wechat(4,"微信账户"),
    wechat_app(5,"微信账户"),
    wechat_micro(6,"微信账户"),
    balance(7,"账户余额"),
    coin(8,"无"),
    offline(9,"");

    private int code;
    private String desc;

    ZhifuTypeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Returns null when no constant has the code, for example 10.
     */
    public static ZhifuTypeEnum getValue(int code) {
        for (ZhifuTypeEnum zte : ZhifuTypeEnum.values()) {
            if (zte.getCode()==code) {
                return zte;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    /**
     * Setters mutate the single shared constant, which affects every later lookup.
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

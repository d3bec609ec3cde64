/*
 * Holds the fields of a payment result as public strings and ints, from order and trade numbers to
 * code, message, signature and resultStatus, with no logic.
 */
package com.dorvoria.solbenix.entity;

public class AlipayResultEntity {

    public String timestamp;
    public String app_id;
    public String out_trade_no;
    public String total_amount;
    public String trade_no;
    public String seller_id;

    public String charset;
    public int code;
    public String msg;
    public String sign;
    public String result;
    public String memo;
    public String sign_type;
    public int resultStatus;
}

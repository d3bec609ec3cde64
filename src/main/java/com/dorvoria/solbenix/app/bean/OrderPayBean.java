/*
 * Plain data holder for an order payment: order, quan id, price, coin.
 */
package com.dorvoria.solbenix.app.bean;

public class OrderPayBean {
    public String order_id;
    public String quan_id;
    public String price;
    public String coin;
}

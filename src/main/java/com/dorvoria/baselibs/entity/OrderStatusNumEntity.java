/*
 * Serializable holder of four order counts, each an int with a get/set pair. Counts that are
 * absent from the data stay 0.
 */
package com.dorvoria.baselibs.entity;

import java.io.Serializable;

public class OrderStatusNumEntity implements Serializable {
    /**
     * Primitive ints cannot be null, so a missing count and a real zero both read as 0.
     */
    private int confirmed_order_quantity;//确认收货订单数量
    private int shipped_order_quantity;//已发货订单数量
    private int created_order_quantity;//提交订单数量
    /**
     * This count is stored independently of the other three, and the class computes no total.
     */
    private int supply_order_quantity;

    public int getConfirmed_order_quantity() {
        return confirmed_order_quantity;
    }

    public void setConfirmed_order_quantity(int confirmed_order_quantity) {
        this.confirmed_order_quantity = confirmed_order_quantity;
    }

    public int getShipped_order_quantity() {
        return shipped_order_quantity;
    }

    public void setShipped_order_quantity(int shipped_order_quantity) {
        this.shipped_order_quantity = shipped_order_quantity;
    }

    public int getCreated_order_quantity() {
        return created_order_quantity;
    }

    public void setCreated_order_quantity(int created_order_quantity) {
        this.created_order_quantity = created_order_quantity;
    }

    public int getSupply_order_quantity() {
        return supply_order_quantity;
    }

    public void setSupply_order_quantity(int supply_order_quantity) {
        this.supply_order_quantity = supply_order_quantity;
    }
}

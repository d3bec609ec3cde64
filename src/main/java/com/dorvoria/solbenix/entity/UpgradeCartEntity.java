/*
 * Upgrade-cart payload holding a list of OrderGoodsEntity read from "user_upgrade_cart_items" and
 * a sub_amount total. The total is a double that stays 0.0 unless set.
 */
package com.dorvoria.solbenix.entity;

import com.google.gson.annotations.SerializedName;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;

import java.util.List;

public class UpgradeCartEntity {
    @SerializedName("user_upgrade_cart_items")
    private List<OrderGoodsEntity> items;
    /**
     * Kept as a separate value; nothing here recomputes it from the items list.
     */
    private double sub_amount;

    public List<OrderGoodsEntity> getItems() {
        return items;
    }

    public void setItems(List<OrderGoodsEntity> items) {
        this.items = items;
    }

    public double getSub_amount() {
        return sub_amount;
    }

    public void setSub_amount(double sub_amount) {
        this.sub_amount = sub_amount;
    }
}

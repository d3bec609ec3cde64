/*
 * Read-only totals: amount, fee and tax_fee as doubles, an int coin_amount, the offered
 * CouponVosBean list and pickupItems as base-library GoodsSkuEntity entries.
 */
package com.dorvoria.solbenix.entity.goods;

import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import java.io.Serializable;
import java.util.List;

public class SureOrderResponse implements Serializable {
    private double amount;
    private double fee;
    private double tax_fee;
    /**
     * An integer count, unlike the money amounts, which are doubles.
     */
    private int coin_amount;
    private List<CouponVosBean> coupon_vos;
    private List<GoodsSkuEntity> pickupItems;

    public double getAmount() {
        return amount;
    }

    public double getFee() {
        return fee;
    }

    public double getTax_fee() {
        return tax_fee;
    }

    public int getCoin_amount() {
        return coin_amount;
    }

    public List<CouponVosBean> getCoupon_vos() {
        return coupon_vos;
    }

    public List<GoodsSkuEntity> getPickupItems() {
        return pickupItems;
    }
}

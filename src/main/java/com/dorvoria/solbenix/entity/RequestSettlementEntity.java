/*
 * Settlement request carrying SKU quantities under "product_sku_and_quantities" and coupon ids
 * under "coupon_ids". It also holds a coupon-use flag plus business and delivery strings.
 */
package com.dorvoria.solbenix.entity;

import com.google.gson.annotations.SerializedName;
import com.dorvoria.solbenix.entity.goods.BuyProductEntity;

import java.util.List;

public class RequestSettlementEntity {
    @SerializedName("product_sku_and_quantities")
    public List<BuyProductEntity> items;
    public boolean coupon_use_flag;
    @SerializedName("coupon_ids")
    public List<String> coupon_id;
    public String business;
    public String delivery;
}

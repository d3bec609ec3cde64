/*
 * Request body for creating an order. Address and contact strings default to empty, category to
 * "common", type to "order" and check_invite to true. The lists stay null unless filled.
 */
package com.dorvoria.solbenix.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorvoria.solbenix.entity.goods.BuyProductEntity;

import java.util.List;

public class RequestCreateOrder {
    public String province = "";
    public String city = "";
    public String district = "";
    public String detail = "";
    public String name = "";
    public String phone = "";
    public String category = "common";
    public double balance;
    public List<BuyProductEntity> items;
    public boolean cart_settled;
    @SerializedName("coupon_ids")
    public List<String> coupon_id;
    /**
     * Expose matters only when Gson is built to skip fields that lack it; then type would be the
     * only field written.
     */
    @Expose
    public String type = "order";

    public boolean check_invite = true;//是否需要检验邀请人存在
    public String business;
    public String delivery;
    @SerializedName("express_short_name")
    public String expressType;

    public String store_id;
    public List<BuyProductEntity> pike_up_items;
    public boolean upgrade_order;
}

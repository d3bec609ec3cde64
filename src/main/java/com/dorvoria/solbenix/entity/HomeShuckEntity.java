/*
 * Maps the home page response into separate lists of promotion items for splash, banner, promotion
 * pop-up, widget, pop-up and paid-order slots, plus a list of product modules. Gson fills the
 * fields by name, and a key missing from the JSON leaves its field null. The getters hand back the
 * stored list objects as they are.
 */
package com.dorvoria.solbenix.entity;

import com.google.gson.annotations.SerializedName;
import com.dorvoria.solbenix.entity.home.HomeModuleEntity;
import com.dorvoria.solbenix.entity.home.PromotionResponse;

import java.util.List;

public class HomeShuckEntity {
    //	splash_list;	闪屏广告列表	[]
    private List<PromotionResponse> splash_list;
    //	banner_list;	轮播广告	[]
    private List<PromotionResponse> banner_list;
    //	promotion_list;	促销弹窗	[]
    private List<PromotionResponse> promotion_list;
    //	widget_list;	挂件广告列表	[]
    private List<PromotionResponse> widget_list;
    /**
     * Same PromotionResponse item type as the other slots, filled from the "popup_list" key.
     */
    private List<PromotionResponse> popup_list;
    //	order_paid_list;	订单付款成功的弹窗展示广告列表	[]
    private List<PromotionResponse> order_paid_list;
    /**
     * Gson reads this list from the JSON key "product_collection_volist", not from the Java field
     * name.
     */
    @SerializedName("product_collection_volist")
    private List<HomeModuleEntity> productList;

    public List<PromotionResponse> getSplash_list() {
        return splash_list;
    }

    public void setSplash_list(List<PromotionResponse> splash_list) {
        this.splash_list = splash_list;
    }

    public List<PromotionResponse> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<PromotionResponse> banner_list) {
        this.banner_list = banner_list;
    }

    public List<PromotionResponse> getPromotion_list() {
        return promotion_list;
    }

    public void setPromotion_list(List<PromotionResponse> promotion_list) {
        this.promotion_list = promotion_list;
    }

    public List<PromotionResponse> getWidget_list() {
        return widget_list;
    }

    public void setWidget_list(List<PromotionResponse> widget_list) {
        this.widget_list = widget_list;
    }

    public List<PromotionResponse> getPopup_list() {
        return popup_list;
    }

    public void setPopup_list(List<PromotionResponse> popup_list) {
        this.popup_list = popup_list;
    }

    public List<PromotionResponse> getOrder_paid_list() {
        return order_paid_list;
    }

    public void setOrder_paid_list(List<PromotionResponse> order_paid_list) {
        this.order_paid_list = order_paid_list;
    }

    public List<HomeModuleEntity> getProductList() {
        return productList;
    }

    public void setProductList(List<HomeModuleEntity> productList) {
        this.productList = productList;
    }
}

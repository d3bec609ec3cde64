/*
 * Mutable request body assembled through setters: category, delivery, province, city and district,
 * expressType, coupon ids with a use flag, and two BuyProductEntity lists. Coupon ids can be given
 * as a list or as a single string. skuList can be set directly or copied from a list of any
 * BuyProductEntity subtype through setProduct_sku_and_quantits.
 */
package com.dorvoria.solbenix.entity.goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SureOrderRequest implements Serializable {
    private String category;
    private String delivery;
    private String province;
    private String city;
    private String district;
    private String expressType;
    private List<String> coupon_id;
    private boolean coupon_use_flag;
    private List<BuyProductEntity> skuList;
    private List<BuyProductEntity> pikeUpItems;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public void setCoupon_id(List<String> coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setCoupon_use_flag(boolean coupon_use_flag) {
        this.coupon_use_flag = coupon_use_flag;
    }

    public List<BuyProductEntity> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<BuyProductEntity> skuList) {
        this.skuList = skuList;
    }

    public void setPikeUpItems(List<BuyProductEntity> pikeUpItems) {
        this.pikeUpItems = pikeUpItems;
    }

    /**
     * Wraps the one id in an immutable singleton list, so a later add on coupon_id throws; a null
     * argument gives a one-element list holding null.
     */
    public void setCoupon_id(String coupon_id) {
        this.coupon_id = Collections.singletonList(coupon_id);
    }

    /** The older name of skuList. */
    public void setProduct_sku_and_quantits(List<? extends BuyProductEntity> items) {
        // Copies into a new ArrayList, so the request does not share the caller's list and can
        // take a subtype list such as ProductSkuAndQuantitsBean; a null items throws
        // NullPointerException.
        this.skuList = new ArrayList<>(items);
    }

    /**
     * Empty subclass whose instances fit any BuyProductEntity list here, including through
     * setProduct_sku_and_quantits.
     */
    public static class ProductSkuAndQuantitsBean extends BuyProductEntity {
    }
}

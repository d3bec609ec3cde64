/*
 * Groups gift-bag items for three tiers, read from "vip_package_product", "vvip_package_product"
 * and "svip_package_product". It also holds a level, a quantity and one package_product item. Each
 * list is null when its key is absent from the JSON.
 */
package com.dorvoria.solbenix.entity.member;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftBagEntity {

    @SerializedName("vip_package_product")
    private List<GiftBagItemEntity> vipGiftBags;
    @SerializedName("vvip_package_product")
    private List<GiftBagItemEntity> vvipGiftBags;
    @SerializedName("svip_package_product")
    private List<GiftBagItemEntity> svipGiftBags;

    /**
     * level and quantity are kept as strings, so any numeric use needs parsing by the caller.
     */
    private String level;
    private String quantity;

    /**
     * A single item, separate from the three tier lists. With no annotation, Gson uses the field
     * name package_product as its key.
     */
    private GiftBagItemEntity package_product;

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public List<GiftBagItemEntity> getVipGiftBags() {
        return vipGiftBags;
    }

    public void setVipGiftBags(List<GiftBagItemEntity> vipGiftBags) {
        this.vipGiftBags = vipGiftBags;
    }

    public List<GiftBagItemEntity> getVvipGiftBags() {
        return vvipGiftBags;
    }

    public void setVvipGiftBags(List<GiftBagItemEntity> vvipGiftBags) {
        this.vvipGiftBags = vvipGiftBags;
    }

    public List<GiftBagItemEntity> getSvipGiftBags() {
        return svipGiftBags;
    }

    public void setSvipGiftBags(List<GiftBagItemEntity> svipGiftBags) {
        this.svipGiftBags = svipGiftBags;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public GiftBagItemEntity getPackage_product() {
        return package_product;
    }

    public void setPackage_product(GiftBagItemEntity package_product) {
        this.package_product = package_product;
    }
}

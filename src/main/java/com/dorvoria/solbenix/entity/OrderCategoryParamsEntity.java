/*
 * Holds a scene string and a list of SKU quantities for an order-category request. Gson reads and
 * writes the list under "product_sku_and_quantities".
 */
package com.dorvoria.solbenix.entity;

import com.google.gson.annotations.SerializedName;
import com.dorvoria.solbenix.entity.goods.BuyProductEntity;

import java.util.List;

public class OrderCategoryParamsEntity {
    private String scene;

    /**
     * The Java name skuList differs from the JSON key, so the annotation, not the field name,
     * fixes the wire format.
     */
    @SerializedName("product_sku_and_quantities")
    private List<BuyProductEntity> skuList;

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public List<BuyProductEntity> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<BuyProductEntity> skuList) {
        this.skuList = skuList;
    }
}

/*
 * Pairs a product SKU id with a quantity, both kept as strings.
 */
package com.dorvoria.skin.bean;

public class AddShoppingCarBean {

    public String product_sku_id;//商品SKUid,
    public String quantity;//商品数量
}

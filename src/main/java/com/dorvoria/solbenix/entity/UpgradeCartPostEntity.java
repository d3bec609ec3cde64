/*
 * Write-only line for a request: product id and name, SKU id and name, a double price and an int
 * quantity. All are filled by setters and none is read back here.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class UpgradeCartPostEntity implements Serializable {
    private String product_id;
    private String product_name;
    private String product_sku_id;
    private String product_sku_name;
    /**
     * Price stays a double and quantity an int with no check, so zero or negative values pass
     * through as set.
     */
    private double price;
    private int quantity;

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_sku_id(String product_sku_id) {
        this.product_sku_id = product_sku_id;
    }

    public void setProduct_sku_name(String product_sku_name) {
        this.product_sku_name = product_sku_name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}

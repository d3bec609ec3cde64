/*
 * Write-only id and quantity pair, built empty or with both values and then changed field by
 * field; no getter exposes them.
 */
package com.dorvoria.solbenix.entity.goods;

import java.io.Serializable;

public class BuyProductEntity implements Serializable {
    private String id;
    private int quantity;

    /**
     * Leaves id null and quantity 0.
     */
    public BuyProductEntity() {}
    public BuyProductEntity(String id, int quantity) { this.id = id; this.quantity = quantity; }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}

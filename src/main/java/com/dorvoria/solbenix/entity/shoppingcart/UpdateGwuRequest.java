/*
 * Request that is only written: a SKU id, a quantity and a selected flag.
 */
package com.dorvoria.solbenix.entity.shoppingcart;

import java.io.Serializable;

public class UpdateGwuRequest implements Serializable {
    private String product_sku_id;
    /**
     * quantity is kept as text, so both setters end in a string; for example, setQuantity(3)
     * stores "3".
     */
    private String quantity;
    /**
     * A boxed Boolean stays null unless set, unlike a primitive boolean, which would default to
     * false.
     */
    private Boolean selected;

    public void setProduct_sku_id(String product_sku_id) {
        this.product_sku_id = product_sku_id;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = String.valueOf(quantity);
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}

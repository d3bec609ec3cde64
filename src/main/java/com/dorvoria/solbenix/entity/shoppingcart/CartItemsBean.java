/*
 * Mutable cart line: id, product_id, available_board, a double price, an int quantity, selected
 * and invalid flags, and a nested ProductSkuBean. id, available_board and invalid have getters
 * only; every other field can also be set by callers.
 */
package com.dorvoria.solbenix.entity.shoppingcart;

import java.io.Serializable;

public class CartItemsBean implements Serializable {
    private String id;
    private String product_id;
    private String available_board;
    private double price;
    private int quantity;
    private boolean selected;
    private boolean invalid;
    private ProductSkuBean product_sku;

    public String getId() {
        return id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getAvailable_board() {
        return available_board;
    }

    public double getPrice() {
        return price;
    }

    /**
     * price and quantity are stored independently, and nothing recomputes a line total when either
     * changes; for example, a price of 2.5 with a quantity of 4 is never multiplied here.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * selected defaults to false. Changing it affects only this object, not any stored cart total
     * such as ShoppingCartResponse's amount_selected.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public ProductSkuBean getProduct_sku() {
        return product_sku;
    }

    /**
     * Stores the given ProductSkuBean by reference, so later changes to that object show through
     * getProduct_sku.
     */
    public void setProduct_sku(ProductSkuBean product_sku) {
        this.product_sku = product_sku;
    }
}

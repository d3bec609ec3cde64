/*
 * Read-only cart snapshot: amount_selected, the cart lines and a buyList of GoodsDetailsEntity.
 * amount_selected is a stored value, not computed from the selected lines, so it can differ from
 * their sum after lines are changed locally.
 */
package com.dorvoria.solbenix.entity.shoppingcart;

import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import java.io.Serializable;
import java.util.List;

public class ShoppingCartResponse implements Serializable {
    private double amount_selected;
    private List<CartItemsBean> cart_items;
    private List<GoodsDetailsEntity> buyList;

    public double getAmount_selected() {
        return amount_selected;
    }

    public List<CartItemsBean> getCart_items() {
        return cart_items;
    }

    public List<GoodsDetailsEntity> getBuyList() {
        return buyList;
    }
}

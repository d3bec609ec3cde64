/*
 * A titled list of ProductItemListBean entries; the getter returns the stored reference, which is
 * null if the list was never filled.
 */
package com.dorvoria.solbenix.entity.v5;

import java.io.Serializable;
import java.util.List;

public class ProductLikeListBean implements Serializable {
    private String title;
    private List<ProductItemListBean> product_list;

    public String getTitle() {
        return title;
    }

    public List<ProductItemListBean> getProduct_list() {
        return product_list;
    }
}

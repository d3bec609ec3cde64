/*
 * Wraps one row of a multi-type cart list. getItemType returns the stored viewType, which lets the
 * adapter choose the row layout. A row carries either a list of cart items or a liked-product
 * bean.
 */
package com.dorvoria.solbenix.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorvoria.solbenix.entity.shoppingcart.CartItemsBean;
import com.dorvoria.solbenix.entity.v5.ProductLikeListBean;

import java.util.List;

public class MultiItemCartEntity implements MultiItemEntity {
    /**
     * The four row types. A new instance has viewType 0 until setViewType is called, and 0 matches
     * none of these.
     */
    public static final int VIEW_ONLINE = 273;
    public static final int VIEW_OFFLINE = 274;
    public static final int VIEW_EXCHANGE = 275;
    public static final int VIEW_LIKE_LIST = 276;

    private int viewType;
    private List<CartItemsBean> data;
    ProductLikeListBean productLikeListBean;


    public ProductLikeListBean getProductLikeListBean() {
        return productLikeListBean;
    }

    public void setProductLikeListBean(ProductLikeListBean productLikeListBean) {
        this.productLikeListBean = productLikeListBean;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public List<CartItemsBean> getData() {
        return data;
    }

    public void setData(List<CartItemsBean> data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return viewType;
    }

}

/*
 * Read-only record with id, name, image, a double price, a show_coin string and a list of
 * base-library GoodsSkuEntity entries.
 */
package com.dorvoria.solbenix.entity.classifi;

import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import java.io.Serializable;
import java.util.List;

public class GoodsEntity implements Serializable {
    private String id;
    private String name;
    private String image;
    private double price;
    private String show_coin;
    private List<GoodsSkuEntity> product_skus;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public String getShow_coin() {
        return show_coin;
    }

    /**
     * Returns the stored list itself, null when the source omitted it, so changes a caller makes
     * to it show up in this object.
     */
    public List<GoodsSkuEntity> getProduct_skus() {
        return product_skus;
    }
}

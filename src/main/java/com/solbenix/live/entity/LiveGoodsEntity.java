/*
 * Carries one goods item's data (ids, name, image, prices, stock, state and owning show id) plus
 * two UI flags, highlight and select. It implements Serializable, so instances can go into a
 * Bundle or Intent extra, and every field is a String, double, int or boolean. Most fields have
 * setters, but product_id and storage_quantity have only getters.
 */
package com.solbenix.live.entity;

import java.io.Serializable;

/**
 * A goods item of a live show (id, product_id) or of the goods picker (id is the product id).
 */
public class LiveGoodsEntity implements Serializable {
    private String id;
    private String product_id;
    private String name;
    private String image;
    private double price;
    private double price_market;
    private int storage_quantity;
    private String state;
    private String live_show_id;
    private boolean highlight;
    /**
     * Selection mark for pickers: SelectLiveGoodsFragment flips it on each row click and clears it
     * in cancelSelect, then redraws that row.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice_market() {
        return price_market;
    }

    public void setPrice_market(double price_market) {
        this.price_market = price_market;
    }

    public int getStorage_quantity() {
        return storage_quantity;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLive_show_id() {
        return live_show_id;
    }

    public void setLive_show_id(String live_show_id) {
        this.live_show_id = live_show_id;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

/*
 * Mutable product SKU: id, name, thumb, state, limit_level, price and market price, three quantity
 * counts, and a list of the shared baselibs SpecificationsBean. Most fields have both accessors,
 * but limit_level is write-only, and quantity_sale and quantity_storage are read-only.
 */
package com.dorvoria.solbenix.entity.shoppingcart;

import com.dorvoria.baselibs.entity.SpecificationsBean;
import java.io.Serializable;
import java.util.List;

public class ProductSkuBean implements Serializable {
    private String id;
    private String name;
    private String thumb;
    private String state;
    private String limit_level;
    private double price;
    private double price_market;
    /**
     * quantity, quantity_sale and quantity_storage are three independent ints. None is derived
     * from or checked against another, and each reads 0 when absent.
     */
    private int quantity;
    private int quantity_sale;
    private int quantity_storage;
    private List<SpecificationsBean> specifications;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * limit_level has no getter, so inside this class it is only stored.
     */
    public void setLimit_level(String limit_level) {
        this.limit_level = limit_level;
    }

    public double getPrice() {
        return price;
    }

    /**
     * price and price_market are separate doubles with no relation enforced here.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice_market() {
        return price_market;
    }

    public void setPrice_market(double price_market) {
        this.price_market = price_market;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity_sale() {
        return quantity_sale;
    }

    public int getQuantity_storage() {
        return quantity_storage;
    }

    public List<SpecificationsBean> getSpecifications() {
        return specifications;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list are visible through
     * getSpecifications.
     */
    public void setSpecifications(List<SpecificationsBean> specifications) {
        this.specifications = specifications;
    }
}

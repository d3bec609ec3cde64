/*
 * Describes a goods item in storage: ids, names, two prices, a specification list, a thumbnail,
 * four quantity counts and three server flags, plus two app-side fields for selection screens.
 * Most fields have both a getter and a setter, so screens can build or edit items.
 * product_sku_quantity, exclusive, saleable and storable have getters only. Java serialization of
 * an item relies on the list elements being serializable; SpecificationsBean is.
 */
package com.dorvoria.baselibs.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A goods item in the user's cloud storage (storage/v2/user_storage).
 */
public class StorageItemEntity implements Serializable {
    private String id;
    private String product_id;
    private String product_name;
    private String product_sku_name;
    /**
     * Prices are doubles, so arithmetic on them carries binary rounding. For example, 0.1 + 0.2
     * gives 0.30000000000000004, so format results before showing them.
     */
    private double price;
    private double price_market;
    private List<SpecificationsBean> specifications;
    private String thumb;
    /**
     * The class keeps no relation among these four counts. Setting one never adjusts the others,
     * and nothing checks that any of them is non-negative.
     */
    private int quantity;
    private int quantity_storage;
    private int total_quantity;
    private int product_sku_quantity;
    private boolean exclusive;
    private boolean saleable;
    private boolean storable;
    /**
     * Defaults to false, and only setBao changes it.
     */
    private boolean bao; //保仓商品, set by the app
    /**
     * Starts at 0. Nothing here bounds it by quantity or quantity_storage, so a caller can set any
     * int, including a negative one.
     */
    private int hasSelectNum; //已选数量, set by the app

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_sku_name() {
        return product_sku_name;
    }

    public void setProduct_sku_name(String product_sku_name) {
        this.product_sku_name = product_sku_name;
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

    public List<SpecificationsBean> getSpecifications() {
        return specifications;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getSpecifications.
     */
    public void setSpecifications(List<SpecificationsBean> specifications) {
        this.specifications = specifications;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity_storage() {
        return quantity_storage;
    }

    public void setQuantity_storage(int quantity_storage) {
        this.quantity_storage = quantity_storage;
    }

    public int getTotal_quantity() {
        return total_quantity;
    }

    public void setTotal_quantity(int total_quantity) {
        this.total_quantity = total_quantity;
    }

    /**
     * Has no setter, so screens can only read this count.
     */
    public int getProduct_sku_quantity() {
        return product_sku_quantity;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public boolean isSaleable() {
        return saleable;
    }

    public boolean isStorable() {
        return storable;
    }

    public boolean isBao() {
        return bao;
    }

    public void setBao(boolean bao) {
        this.bao = bao;
    }

    public int getHasSelectNum() {
        return hasSelectNum;
    }

    public void setHasSelectNum(int hasSelectNum) {
        this.hasSelectNum = hasSelectNum;
    }
}

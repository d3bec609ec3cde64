/*
 * Read-only goods item: id, name, image, description, a price and a market price as doubles, an
 * int coin amount, a limit_level string and an exclusive flag, all through getters. The two prices
 * are separate fields, and nothing here ties one to the other.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class GoodsEntity implements Serializable {
    private String id;
    private String name;
    private String image;
    private String description;
    private double price;
    private double price_market;
    private int coin;
    private String limit_level;
    private boolean exclusive;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public double getPrice() {
        return price;
    }

    public double getPrice_market() {
        return price_market;
    }

    public int getCoin() {
        return coin;
    }

    public String getLimit_level() {
        return limit_level;
    }

    public boolean isExclusive() {
        return exclusive;
    }
}

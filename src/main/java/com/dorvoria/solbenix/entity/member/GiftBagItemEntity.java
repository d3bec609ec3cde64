/*
 * Serializable description of one gift-bag product: id, image paths, name, level limit,
 * description, prices, coin price, coin label and available board. Each is exposed through a plain
 * getter and setter. The two prices are doubles while price_coin is an int, so a coin price has no
 * fractional part.
 */
package com.dorvoria.solbenix.entity.member;

import java.io.Serializable;

public class GiftBagItemEntity implements Serializable {

    private String id;
    private String package_image;
    private String image;
    private String cover;
    private String name;
    /**
     * limit_level is a string and is not compared or parsed anywhere in this class.
     */
    private String limit_level;
    private String description;
    private double price_market;
    private double price;
    /**
     * An int holds values up to 2147483647; a larger coin price would not fit.
     */
    private int price_coin;

    private String show_coin;

    public String getPackage_image() {
        return package_image;
    }

    public void setPackage_image(String package_image) {
        this.package_image = package_image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLimit_level() {
        return limit_level;
    }

    public void setLimit_level(String limit_level) {
        this.limit_level = limit_level;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getPrice_market() {
        return price_market;
    }

    public void setPrice_market(double price_market) {
        this.price_market = price_market;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getPrice_coin() {
        return price_coin;
    }

    public void setPrice_coin(int price_coin) {
        this.price_coin = price_coin;
    }

    public String getShow_coin() {
        return show_coin;
    }

    public void setShow_coin(String show_coin) {
        this.show_coin = show_coin;
    }

    /**
     * Declared after the accessors. Like the other strings it starts null, and inside this class
     * it is written only through setAvailable_board.
     */
    private String available_board;

    public String getAvailable_board() {
        return available_board;
    }

    public void setAvailable_board(String available_board) {
        this.available_board = available_board;
    }
}

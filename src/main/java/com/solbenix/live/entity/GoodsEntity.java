/*
 * Holds one goods item's data: id, display number, name, image, price and market price, stock, a
 * state string and an introduction flag. Only state and introduction have setters, so nothing in
 * this class changes the other fields once they are filled.
 */
package com.solbenix.live.entity;

/**
 * A goods item of the running show, as the anchor manages it (on/off shelf, explaining).
 */
public class GoodsEntity {
    private String id;
    private int no;
    private String name;
    private String image;
    private double price;
    private double price_market;
    private int storage_quantity;
    /**
     * A free-form string; this class does not limit its values.
     */
    private String state;
    private boolean introduction;

    public String getId() {
        return id;
    }

    public int getNo() {
        return no;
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

    public double getPrice_market() {
        return price_market;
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

    public boolean isIntroduction() {
        return introduction;
    }

    public void setIntroduction(boolean introduction) {
        this.introduction = introduction;
    }
}

package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class LiveGoodsEntity implements Serializable {
    private String id;
    private String name;
    private String image;
    private double price;
    private double price_market;
    private int storage_quantity;
    private boolean select;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getImage() { return image; }
    public double getPrice() { return price; }
    public double getPrice_market() { return price_market; }
    public int getStorage_quantity() { return storage_quantity; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}

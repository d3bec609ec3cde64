/*
 * Serializable, read-only holder of a product linked to a course: id, name, image, description,
 * price and market price, and a state string. With no setters, unfilled prices read 0.0 and
 * unfilled strings read null.
 */
package com.dorvoria.classroom.entity;

import java.io.Serializable;

//课程关联的商品
public class ProductDetailsEntity implements Serializable {
    private String id;
    private String name;
    private String image;
    private String description;
    /**
     * Prices are plain doubles; this class does no rounding, formatting or currency handling.
     */
    private double price;
    private double price_market;
    private String state;       //online / offline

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

    public String getState() {
        return state;
    }
}

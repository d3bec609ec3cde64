/*
 * Read-only record with id, name, image and description strings plus two doubles, price and
 * price_market; only reflection or deserialization fills them.
 */
package com.dorvoria.solbenix.entity.classifi;

import java.io.Serializable;

public class YoubianResponse implements Serializable {
    private String id;
    private String name;
    private String image;
    private String description;
    private double price;
    /**
     * Kept separate from price; nothing here relates or compares the two.
     */
    private double price_market;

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
}

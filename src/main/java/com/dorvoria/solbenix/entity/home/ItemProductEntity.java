/*
 * Read-only element of HomeModuleEntity lists: id, name, image, cover and description strings,
 * price and price_market doubles, and an image_as_layout flag.
 */
package com.dorvoria.solbenix.entity.home;

import java.io.Serializable;

public class ItemProductEntity implements Serializable {
    private String id;
    private String name;
    private String image;
    private String cover;
    private String description;
    private double price;
    private double price_market;
    /**
     * Defaults to false when absent; nothing here picks between image and cover based on it.
     */
    private boolean image_as_layout;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCover() {
        return cover;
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

    public boolean isImage_as_layout() {
        return image_as_layout;
    }
}

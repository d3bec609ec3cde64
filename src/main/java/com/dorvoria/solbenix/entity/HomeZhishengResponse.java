/*
 * Read-only response holding a background string and a list of ItemsBean entries. Each entry has
 * an id, name, image, and a price and market price as doubles.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;
import java.util.List;

public class HomeZhishengResponse implements Serializable {
    private String background;
    private List<ItemsBean> items;

    public String getBackground() {
        return background;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Nested so each item deserializes inside the same response; getItems returns null when the
     * list was never filled.
     */
    public static class ItemsBean implements Serializable {
        private String id;
        private String name;
        private String image;
        private double price;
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

        public double getPrice() {
            return price;
        }

        public double getPrice_market() {
            return price_market;
        }
    }
}

/*
 * A product entry for a multi-type list. It holds names, an image, a description, an action with
 * its parameter, the current and market prices, and an optional list of child products that carry
 * a subset of the same fields. The layout string picks the view type and has no getter, so
 * getItemType is its only reader.
 */
package com.dorvoria.solbenix.entity.v5;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class ProductItemListBean implements Serializable, MultiItemEntity {
    private String id;
    private String layout;
    private String name;
    private String title;
    private String image;
    private String description;
    private String action;
    private String parameter;
    private double price;
    private double price_market;
    /**
     * Exposed by isImage_as_layout; each child entry has its own field of the same name, read
     * separately.
     */
    private boolean image_as_layout;
    private List<ProductChildListDTO> product_child_list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getAction() {
        return action;
    }

    public String getParameter() {
        return parameter;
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

    public List<ProductChildListDTO> getProduct_child_list() {
        return product_child_list;
    }

    @Override
    public int getItemType() {
        // Hashing layout means equal layout strings always give the same view type. A null layout
        // gives 0, and a layout of "a" gives 97, so any code that maps types to views has to use
        // the same hash of the layout string.
        return layout == null ? 0 : layout.hashCode();
    }

    public static class ProductChildListDTO implements Serializable {
        private String id;
        private String name;
        private String image;
        private double price;
        private double price_market;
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
}

/*
 * Read-only record with image, avatar and nickname strings, three int counters, and a nested
 * ProductVoBean holding a product name and two double prices.
 */
package com.dorvoria.solbenix.entity.source;

import java.io.Serializable;

public class PostMineDetailedBean implements Serializable {
    private String image;
    private String avatar;
    private String nickname;
    private int view_count;
    private int order_count;
    private int user_count;
    /**
     * May be null when absent, so calls such as getProduct_vo().getName() need a null check first.
     */
    private ProductVoBean product_vo;

    public String getImage() {
        return image;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getView_count() {
        return view_count;
    }

    public int getOrder_count() {
        return order_count;
    }

    public int getUser_count() {
        return user_count;
    }

    public ProductVoBean getProduct_vo() {
        return product_vo;
    }

    /**
     * Read-only name plus price and price_market doubles, which both read 0.0 when absent.
     */
    public static class ProductVoBean implements Serializable {
        private String name;
        private double price;
        private double price_market;

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public double getPrice_market() {
            return price_market;
        }
    }
}

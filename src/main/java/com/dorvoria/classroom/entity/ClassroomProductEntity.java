/*
 * Describes one product sub-category on the home screen: its id, its display name and how many
 * products it holds.
 */
package com.dorvoria.classroom.entity;

import java.io.Serializable;

/**
 * Implements Serializable, so every field must stay serializable; all three are currently String
 * or int.
 */
public class ClassroomProductEntity implements Serializable {
    private String sub_category;    //分类id
    private int product_quantity;   //商品数量
    private String sub_category_name;       //分类名称

    public String getSub_category() {
        return sub_category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public int getProduct_quantity() {
        return product_quantity;
    }

    public void setProduct_quantity(int product_quantity) {
        this.product_quantity = product_quantity;
    }

    public String getSub_category_name() {
        return sub_category_name;
    }

    public void setSub_category_name(String sub_category_name) {
        this.sub_category_name = sub_category_name;
    }
}

/*
 * Holds the home screen response: a list of category keys naming which sections are present, plus
 * the product, five-minute and question lists that fill those sections. It satisfies IModel
 * through isNull.
 */
package com.dorvoria.classroom.entity;

import com.dorvoria.baselibs.http.IModel;

import java.util.List;

public class ClassroomHomeEntity implements IModel {
    private List<String> category;
    private List<ClassroomProductEntity> products;
    private List<FiveMinutesEntity> five_minutes;
    private List<SmallClassEntity> qas;

    public List<String> getCategory() {
        return category;
    }

    public void setCategory(List<String> category) {
        this.category = category;
    }

    public List<ClassroomProductEntity> getProducts() {
        return products;
    }

    public void setProducts(List<ClassroomProductEntity> products) {
        this.products = products;
    }

    public List<FiveMinutesEntity> getFive_minutes() {
        return five_minutes;
    }

    public void setFive_minutes(List<FiveMinutesEntity> five_minutes) {
        this.five_minutes = five_minutes;
    }

    public List<SmallClassEntity> getQas() {
        return qas;
    }

    public void setQas(List<SmallClassEntity> qas) {
        this.qas = qas;
    }

    /**
     * Emptiness is judged by the category keys alone; a response with filled product or qa lists
     * but no categories still counts as null.
     */
    @Override
    public boolean isNull() {
        return category == null || category.isEmpty();
    }
}

/*
 * Progress step built only through its constructors, with a title, start and end amounts, a level
 * and a buyProduct flag; no setter exists, so values stay as constructed.
 */
package com.dorvoria.solbenix.entity.member;

import java.io.Serializable;

public class TaskProgressBean implements Serializable {
    private String title;
    private double startAmount;
    private double endAmount;
    private String level;
    private boolean buyProduct;

    /**
     * The four-argument form leaves buyProduct false, and the five-argument form sets it
     * explicitly. Neither constructor checks that startAmount is at most endAmount.
     */
    public TaskProgressBean(String title, double startAmount, double endAmount, String level) { this.title = title; this.startAmount = startAmount; this.endAmount = endAmount; this.level = level; }
    public TaskProgressBean(String title, double startAmount, double endAmount, String level, boolean buyProduct) { this.title = title; this.startAmount = startAmount; this.endAmount = endAmount; this.level = level; this.buyProduct = buyProduct; }

    public String getTitle() {
        return title;
    }

    public double getStartAmount() {
        return startAmount;
    }

    public double getEndAmount() {
        return endAmount;
    }

    public String getLevel() {
        return level;
    }

    public boolean isBuyProduct() {
        return buyProduct;
    }
}

/*
 * Immutable tile of a title, an int icon and a count kept as a string, all fixed by the single
 * constructor.
 */
package com.dorvoria.solbenix.entity.v5;

import java.io.Serializable;

public class OrderStatusBean implements Serializable {
    private String title;
    private int icon;
    private String num;

    public OrderStatusBean(String title, int icon, String num) { this.title = title; this.icon = icon; this.num = num; }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getNum() {
        return num;
    }
}

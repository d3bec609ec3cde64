/*
 * Holds an int type and a title, set once by the constructor, with no accessors.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class SortTitleLeftBean implements Serializable {
    private int type;
    private String title;

    public SortTitleLeftBean(int type, String title) { this.type = type; this.title = title; }
}

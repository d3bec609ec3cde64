/*
 * Holds a select flag and a title, both fixed at construction, with no accessors to read them.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class SortTitleBean implements Serializable {
    private boolean select;
    private String title;

    public SortTitleBean(boolean select, String title) { this.select = select; this.title = title; }
}

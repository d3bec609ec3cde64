/*
 * Snapshot of seven values passed to one constructor: title, content, goodsList and imageList
 * strings, a boolean m, sortString and categoryId. There are only getters. goodsList and imageList
 * are plain strings, so any structure inside them is encoded and decoded by callers.
 */
package com.dorvoria.solbenix.entity.source;

import java.io.Serializable;

public class CacheSourceBean implements Serializable {
    private String title;
    private String content;
    private String goodsList;
    private String imageList;
    private boolean m;
    private String sortString;
    private String categoryId;

    /**
     * Argument order matters here. Six of the parameters are String, so swapping any two of them
     * still compiles and silently stores the values in the wrong fields.
     */
    public CacheSourceBean(String title, String content, String goodsList, String imageList, boolean m, String sortString, String categoryId) { this.title = title; this.content = content; this.goodsList = goodsList; this.imageList = imageList; this.m = m; this.sortString = sortString; this.categoryId = categoryId; }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getGoodsList() {
        return goodsList;
    }

    public String getImageList() {
        return imageList;
    }

    public boolean isM() {
        return m;
    }

    public String getSortString() {
        return sortString;
    }

    public String getCategoryId() {
        return categoryId;
    }
}

package com.dorvoria.solbenix.app.bean;

/**
 * Bridge message image_preview: {"url":...}.
 */
public class WebImageData {
    private String url;

    public String getUrl() {
        return url;
    }
}

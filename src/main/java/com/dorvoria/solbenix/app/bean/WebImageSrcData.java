package com.dorvoria.solbenix.app.bean;

/**
 * Bridge message download_image: {"src":...}.
 */
public class WebImageSrcData {
    private String src;

    public String getSrc() {
        return src;
    }
}

package com.dorvoria.skin.bean;

/**
 * Answer of product/v2/products/share_url: the link a product is shared with.
 */
public class ShareParamEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}

/*
 * Holds a share payload: a product record from the base library plus an image string and a QR-code
 * URL string, all read-only through getters.
 */
package com.dorvoria.solbenix.entity.source;

import java.io.Serializable;

public class ShareIdBean implements Serializable {
    private com.dorvoria.baselibs.entity.SharePosterBean.ProductsDTO product;
    private String image;
    private String qr_code_url;

    public com.dorvoria.baselibs.entity.SharePosterBean.ProductsDTO getProduct() {
        return product;
    }

    public String getImage() {
        return image;
    }

    public String getQr_code_url() {
        return qr_code_url;
    }
}

/*
 * Read-only pair of a post id and a QR-code URL string; no setter or constructor fills them.
 */
package com.dorvoria.solbenix.entity.source;

import java.io.Serializable;

public class UserPostCodeBean implements Serializable {
    private String post_id;
    private String qr_code_url;

    public String getPost_id() {
        return post_id;
    }

    public String getQr_code_url() {
        return qr_code_url;
    }
}

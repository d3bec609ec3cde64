/*
 * Read-only holder of a token, a name, a mobile string and an imgHead string; without setters,
 * only reflection or deserialization fills them.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class ZhanghaoGuanliBean implements Serializable {
    private String token;
    private String name;
    private String mobile;
    private String imgHead;

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getImgHead() {
        return imgHead;
    }
}

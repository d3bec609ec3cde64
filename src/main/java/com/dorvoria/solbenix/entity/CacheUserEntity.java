/*
 * Mutable snapshot of a user session. Token, host, mobile, name and head image each have a getter
 * and a setter, while canary has a setter but no getter.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class CacheUserEntity implements Serializable {
    private String token;
    private String host;
    private String mobile;
    private String name;
    private String imgHead;
    /**
     * Starts false until setCanary is called, and nothing here reads it back.
     */
    private boolean canary;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgHead() {
        return imgHead;
    }

    public void setImgHead(String imgHead) {
        this.imgHead = imgHead;
    }

    public void setCanary(boolean canary) {
        this.canary = canary;
    }
}

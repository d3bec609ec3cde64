/*
 * Holds a single url string, readable only through getUrl.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class UploadResultEntity implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}

/*
 * Read-only push message fields: an id, an action string and a url, each null when not filled.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class TPushMessageEntity implements Serializable {
    private String id;
    private String action;
    private String url;

    public String getId() {
        return id;
    }

    public String getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Holds only an id string, exposed read-only through getId.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class UserXieyiResponse implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}

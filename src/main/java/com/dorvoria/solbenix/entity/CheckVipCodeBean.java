/*
 * Read-only result carrying a single store_id string.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class CheckVipCodeBean implements Serializable {
    private String store_id;

    public String getStore_id() {
        return store_id;
    }
}

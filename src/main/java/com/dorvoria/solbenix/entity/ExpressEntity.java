/*
 * Read-only express carrier entry holding a full name and a short_name.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class ExpressEntity implements Serializable {
    private String name;
    private String short_name;

    public String getName() {
        return name;
    }

    public String getShort_name() {
        return short_name;
    }
}

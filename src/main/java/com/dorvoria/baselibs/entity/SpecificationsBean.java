/*
 * Pairs an attribute name with one value; value has no setter, so only deserialization or
 * reflection fills it.
 */
package com.dorvoria.baselibs.entity;

import java.io.Serializable;

/**
 * A specification of a sku and its value.
 */
public class SpecificationsBean implements Serializable {
    private String attribute;
    private String value;

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getValue() {
        return value;
    }
}

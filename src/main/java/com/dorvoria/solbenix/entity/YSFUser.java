/*
 * Key and value strings, set only by the constructor and exposed by no accessor.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class YSFUser implements Serializable {
    private String key;
    private String value;

    public YSFUser(String key, String value) { this.key = key; this.value = value; }
}

/*
 * Holds one select flag that can be read but not set here, so it stays false unless filled by
 * deserialization or reflection.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class TestBean implements Serializable {
    private boolean select;

    public boolean isSelect() {
        return select;
    }
}

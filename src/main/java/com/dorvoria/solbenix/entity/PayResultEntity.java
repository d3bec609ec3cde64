/*
 * Read-only payment state: an int code and its state_name text, with the code reading 0 when
 * unfilled.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class PayResultEntity implements Serializable {
    private int state;
    private String state_name;

    public int getState() {
        return state;
    }

    public String getState_name() {
        return state_name;
    }
}

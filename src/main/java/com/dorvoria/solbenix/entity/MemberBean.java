/*
 * Holds one int type set at construction; no accessor reads it back.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class MemberBean implements Serializable {
    private int type;

    public MemberBean(int type) { this.type = type; }
}

/*
 * Read-only name and mobile pair, the same shape as the member package VisitBean.
 */
package com.dorvoria.solbenix.entity.membercenter;

import java.io.Serializable;

public class VisitBean implements Serializable {
    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}

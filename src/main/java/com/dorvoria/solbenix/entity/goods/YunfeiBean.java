/*
 * Holds a single double fee, readable only through getFee.
 */
package com.dorvoria.solbenix.entity.goods;

import java.io.Serializable;

public class YunfeiBean implements Serializable {
    private double fee;

    public double getFee() {
        return fee;
    }
}

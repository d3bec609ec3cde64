/*
 * Read-only payment result: an image, an action with its parameter string, and an amount held as a
 * double.
 */
package com.dorvoria.solbenix.entity.v5;

import java.io.Serializable;

public class PaySuccessBean implements Serializable {
    private String image;
    private String action;
    private String parameter;
    private double amount;

    public String getImage() {
        return image;
    }

    public String getAction() {
        return action;
    }

    public String getParameter() {
        return parameter;
    }

    public double getAmount() {
        return amount;
    }
}

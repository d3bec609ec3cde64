/*
 * Carries one double amount set only by the constructor, with no getter or setter.
 */
package com.dorvoria.solbenix.entity.mine.cashin;

import java.io.Serializable;

public class UserCashinRequest implements Serializable {
    private double amount;

    public UserCashinRequest(double amount) { this.amount = amount; }
}

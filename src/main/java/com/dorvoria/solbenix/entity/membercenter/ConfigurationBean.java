/*
 * Carries one flag, one count and two amounts, each behind a getter and setter that store the
 * value unchanged.
 */
package com.dorvoria.solbenix.entity.membercenter;

public class ConfigurationBean {

    /**
     * Primitive fields never hold null: an instance never set reads false, 0 and 0.0, so an unset
     * value cannot be told apart from a real false or zero.
     */
    private boolean buy_product;
    private int invite_count;
    private double amount_expense;
    private double amount_recharge;

    public boolean isBuy_product() {
        return buy_product;
    }

    public void setBuy_product(boolean buy_product) {
        this.buy_product = buy_product;
    }

    public int getInvite_count() {
        return invite_count;
    }

    public void setInvite_count(int invite_count) {
        this.invite_count = invite_count;
    }

    public double getAmount_expense() {
        return amount_expense;
    }

    public void setAmount_expense(double amount_expense) {
        this.amount_expense = amount_expense;
    }

    public double getAmount_recharge() {
        return amount_recharge;
    }

    public void setAmount_recharge(double amount_recharge) {
        this.amount_recharge = amount_recharge;
    }
}

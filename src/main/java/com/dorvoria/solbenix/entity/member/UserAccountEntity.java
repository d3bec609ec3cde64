/*
 * Holds a user's account figures for coin, coin_created, income, balance, income_disposable and
 * mana, with plain accessors and no checks.
 */
package com.dorvoria.solbenix.entity.member;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java object serialization; every field is a
 * primitive or a String, so nothing nested needs to be serializable as well.
 */
public class UserAccountEntity implements Serializable {
    /**
     * 用户实际掌握的云点币
     */
    private int coin;
    /**
     *T+1 模式冻结的云点币，用在显示及时奖励数，在 T+1 处理时，减掉原流水的记录
     */
    private String coin_created;
    /**
     * 用户实际可以自取的金额
     */
    private double income;
    /**
     * 用户实际可以自取的金额最小值
     */
    private double balance;
    /**
     * 用户可用、可提现的金额
     */
    private double income_disposable;
    /**
     * 用户掌握的云仓位
     */
    private int mana;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    /**
     * Returned as the raw String, unlike the int coin, so any arithmetic with coin needs this
     * value parsed first.
     */
    public String getCoin_created() {
        return coin_created;
    }

    public void setCoin_created(String coin_created) {
        this.coin_created = coin_created;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getIncome_disposable() {
        return income_disposable;
    }

    public void setIncome_disposable(double income_disposable) {
        this.income_disposable = income_disposable;
    }

    public int getMana() {
        return mana;
    }

    public void setMana(int mana) {
        this.mana = mana;
    }
}

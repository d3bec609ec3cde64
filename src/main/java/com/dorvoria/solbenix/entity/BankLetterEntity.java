/*
 * Groups banks under one pinyin string. getPinyin returns that string and getBank the list of
 * BankSimpleEntity entries under it, which stays null if never filled.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;
import java.util.List;

public class BankLetterEntity implements Serializable {
    private String pinyin;
    private List<BankSimpleEntity> bank;

    public String getPinyin() {
        return pinyin;
    }

    public List<BankSimpleEntity> getBank() {
        return bank;
    }
}

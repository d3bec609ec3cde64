/*
 * Bank entry with a number, a name and a mutable sortLetters key. The entity also serves as a
 * Comparator that orders entries by that key.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;
import java.util.Comparator;

public class BankSimpleEntity implements Serializable, Comparator<BankSimpleEntity> {
    private String no;
    private String name;
    private String sortLetters;

    public String getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    @Override
    public int compare(BankSimpleEntity o1, BankSimpleEntity o2) { return String.valueOf(o1.sortLetters).compareTo(String.valueOf(o2.sortLetters)); }
}

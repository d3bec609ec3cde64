/*
 * One read-only day entry: a date string, an int coin amount and a sign flag that defaults to
 * false.
 */
package com.dorvoria.solbenix.entity.member;

import java.io.Serializable;

public class SignHistoryEntity implements Serializable {
    private String date;
    private int coin;
    private boolean sign;

    public String getDate() {
        return date;
    }

    public int getCoin() {
        return coin;
    }

    public boolean isSign() {
        return sign;
    }
}

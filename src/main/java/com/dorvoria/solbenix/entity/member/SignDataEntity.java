/*
 * Read-only quantity count, a sign flag and a list of SignHistoryEntity entries; the list getter
 * returns null when no list was loaded.
 */
package com.dorvoria.solbenix.entity.member;

import java.io.Serializable;
import java.util.List;

public class SignDataEntity implements Serializable {
    private int quantity;
    private boolean sign;
    private List<SignHistoryEntity> data;

    public int getQuantity() {
        return quantity;
    }

    public boolean isSign() {
        return sign;
    }

    public List<SignHistoryEntity> getData() {
        return data;
    }
}

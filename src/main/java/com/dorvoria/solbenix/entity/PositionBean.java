/*
 * Single selection flag, set at construction and changed by setSelect, with no other state.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class PositionBean implements Serializable {
    private boolean select;

    public PositionBean(boolean select) { this.select = select; }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

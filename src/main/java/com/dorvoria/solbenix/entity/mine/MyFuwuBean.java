/*
 * Mutable holder of a fuwuName string and two ints, imagId and num. Each setter stores its value
 * unchanged, so null names and negative or zero numbers pass straight through to the getters.
 */
package com.dorvoria.solbenix.entity.mine;

import java.io.Serializable;

public class MyFuwuBean implements Serializable {
    private String fuwuName;
    private int imagId;
    private int num;

    public String getFuwuName() {
        return fuwuName;
    }

    public void setFuwuName(String fuwuName) {
        this.fuwuName = fuwuName;
    }

    public int getImagId() {
        return imagId;
    }

    public void setImagId(int imagId) {
        this.imagId = imagId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}

/*
 * Mutable holder pairing a name and tag with two ints, num and imgRes. Each field has a plain
 * getter and setter with no checks, so nulls, zero and negative numbers are stored exactly as
 * given.
 */
package com.dorvoria.solbenix.entity.mine;

import java.io.Serializable;

public class MineServiceEntity implements Serializable {
    private String name;
    private String tag;
    private int num;
    private int imgRes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }
}

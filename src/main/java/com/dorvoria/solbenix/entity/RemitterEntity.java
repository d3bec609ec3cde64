/*
 * Bean with getters and setters for an account name, a pay_for text, a memo and a list of image
 * paths. Every field is null until set.
 */
package com.dorvoria.solbenix.entity;

import java.util.List;

public class RemitterEntity {
    private String account_name;
    private String pay_for;
    private String memo;
    /**
     * The list is stored and returned by reference, so a caller that modifies the returned list
     * changes this object's list.
     */
    private List<String> images_path;

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getPay_for() {
        return pay_for;
    }

    public void setPay_for(String pay_for) {
        this.pay_for = pay_for;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public List<String> getImages_path() {
        return images_path;
    }

    public void setImages_path(List<String> images_path) {
        this.images_path = images_path;
    }
}

/*
 * Read-only enterprise profile: name, state, state category, Alipay account state and greeting
 * text, plus an open_enterprise flag that reads false unless filled. Only getters exist, so values
 * come in through deserialization or reflection.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class EnterpriseBean implements Serializable {
    private String name;
    private String state;
    private String state_category;
    private String alipay_account_state;
    private String greetings;
    private boolean open_enterprise;

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public String getState_category() {
        return state_category;
    }

    public String getAlipay_account_state() {
        return alipay_account_state;
    }

    public String getGreetings() {
        return greetings;
    }

    public boolean isOpen_enterprise() {
        return open_enterprise;
    }
}

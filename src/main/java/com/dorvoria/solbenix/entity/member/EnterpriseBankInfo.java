/*
 * Read-only url, bank_name and bank_account strings plus an int bank_code, which defaults to 0
 * when absent and so cannot show that a value is missing.
 */
package com.dorvoria.solbenix.entity.member;

import java.io.Serializable;

public class EnterpriseBankInfo implements Serializable {
    private String url;
    private String bank_name;
    private String bank_account;
    private int bank_code;

    public String getUrl() {
        return url;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_account() {
        return bank_account;
    }

    public int getBank_code() {
        return bank_code;
    }
}

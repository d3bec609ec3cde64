/*
 * Read-only record of one bank card: account number, branch name and category. It has getters
 * only, so values arrive through deserialization or reflection rather than setters.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class BankCardEntity implements Serializable {
    private String bank_account_no;
    private String bank_branch_name;
    private String bank_category;

    public String getBank_account_no() {
        return bank_account_no;
    }

    public String getBank_branch_name() {
        return bank_branch_name;
    }

    public String getBank_category() {
        return bank_category;
    }
}

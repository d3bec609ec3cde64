/*
 * Pairs an operation flag with a bank account number. The only constructor takes both values, and
 * each has a getter and setter.
 */
package com.dorvoria.solbenix.entity;

public class UnbindCardEntity {

    private String operation_flag;
    private String bank_account_number;

    /**
     * Stores both arguments as given, with no check for null, empty or format.
     */
    public UnbindCardEntity(String operation_flag, String bank_account_number) {
        this.operation_flag = operation_flag;
        this.bank_account_number = bank_account_number;
    }

    public String getOperation_flag() {
        return operation_flag;
    }

    public void setOperation_flag(String operation_flag) {
        this.operation_flag = operation_flag;
    }

    public String getBank_account_number() {
        return bank_account_number;
    }

    public void setBank_account_number(String bank_account_number) {
        this.bank_account_number = bank_account_number;
    }
}

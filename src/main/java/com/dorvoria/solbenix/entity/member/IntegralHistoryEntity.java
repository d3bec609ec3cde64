/*
 * One read-only history row: order_no, category, state, created_at and user_nickname strings plus
 * an int amount.
 */
package com.dorvoria.solbenix.entity.member;

import java.io.Serializable;

public class IntegralHistoryEntity implements Serializable {
    private String order_no;
    private String category;
    private String state;
    private String created_at;
    private String user_nickname;
    /**
     * A primitive int, so a missing value reads as 0 rather than null.
     */
    private int amount;

    public String getOrder_no() {
        return order_no;
    }

    public String getCategory() {
        return category;
    }

    public String getState() {
        return state;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public int getAmount() {
        return amount;
    }
}

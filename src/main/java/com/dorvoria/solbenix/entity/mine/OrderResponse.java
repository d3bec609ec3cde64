/*
 * Summary of one order. It holds id, state, category, timestamps as strings, buyer profile fields,
 * a double amount, an int coin amount, labels and goods lines. State is the only field with a
 * setter, so it is the one value a caller can change on an instance.
 */
package com.dorvoria.solbenix.entity.mine;

import java.io.Serializable;
import java.util.List;

public class OrderResponse implements Serializable {
    private String id;
    private String state;
    private String category;
    private String business;
    private String create_at;
    private String confirm_at;
    private String end_at;
    private String system_at;
    private String user_nickname;
    private String user_level;
    private String avatar;
    private double amount;
    private int coin_amount;
    private List<String> labels;
    /**
     * Uses the same OrderGoodsEntity as OrderDetailReponse, so goods lines from this summary and
     * from the detail have the same shape.
     */
    private List<OrderGoodsEntity> items;

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    /**
     * Changes only this in-memory object. The value is not checked against any set of known
     * states.
     */
    public void setState(String state) {
        this.state = state;
    }

    public String getCategory() {
        return category;
    }

    public String getBusiness() {
        return business;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getConfirm_at() {
        return confirm_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getSystem_at() {
        return system_at;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getAvatar() {
        return avatar;
    }

    public double getAmount() {
        return amount;
    }

    public int getCoin_amount() {
        return coin_amount;
    }

    public List<String> getLabels() {
        return labels;
    }

    public List<OrderGoodsEntity> getItems() {
        return items;
    }
}

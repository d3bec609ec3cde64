/*
 * Holds an amount string and a nested Pay_list_infoData, reading them from and writing them to
 * JSON under the same key names, with update merging non-null fields and getInstance sharing one
 * lazily built object.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderGet_pay_listData extends BaseEntity {
    public String amount;
    public Pay_list_infoData pay_list_info;
    public static OrderGet_pay_listData instance;


    public static OrderGet_pay_listData getInstance() {
        if (instance == null) {
            instance = new OrderGet_pay_listData();
        }
        return instance;
    }

    public OrderGet_pay_listData() {
    }

    public OrderGet_pay_listData(JSONObject json) {
        fromJson(json);
    }

    public OrderGet_pay_listData(String str) {
        fromJson(str);
    }

    public OrderGet_pay_listData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        // An absent amount is stored as an empty string, which toJson will then write back.
        if (json.optString("amount") != null) {
            amount = json.optString("amount");
        }

        // Always replaced, even when the key is absent; the constructor then receives null from
        // optJSONObject.
        pay_list_info = new Pay_list_infoData(json.optJSONObject("pay_list_info"));


        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {

            if (amount != null) {
                json.put("amount", amount);
            }

            if (pay_list_info != null) {
                JSONObject json_pay_list_info = pay_list_info.toJson();
                json.put("pay_list_info", json_pay_list_info);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public OrderGet_pay_listData update(OrderGet_pay_listData instance) {

        // Non-null values win, so an empty-string amount from a parse still overwrites one already
        // set.
        if (instance.amount != null) {
            amount = instance.amount;
        }
        if (instance.pay_list_info != null) {
            pay_list_info = instance.pay_list_info;
        }

        return this;
    }

}

/*
 * Holds the two strings order_comm and tip and converts them between fields and a JSON object with
 * the same keys, with update merging non-null values from another object and getInstance sharing
 * one lazily made object.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Order_commIndexData extends BaseEntity {
    public String order_comm;
    public String tip;
    public static Order_commIndexData instance;


    public static Order_commIndexData getInstance() {
        if (instance == null) {
            instance = new Order_commIndexData();
        }
        return instance;
    }

    public Order_commIndexData() {
    }

    public Order_commIndexData(JSONObject json) {
        fromJson(json);
    }

    public Order_commIndexData(String str) {
        fromJson(str);
    }

    public Order_commIndexData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        // optString gives an empty string for a missing key, so both fields are set after every
        // parse of a non-null object.
        if (json.optString("order_comm") != null) {
            order_comm = json.optString("order_comm");
        }
        if (json.optString("tip") != null) {
            tip = json.optString("tip");
        }

        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {

            if (order_comm != null) {
                json.put("order_comm", order_comm);
            }
            if (tip != null) {
                json.put("tip", tip);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Values are taken from the argument only when non-null; a parsed argument carries empty
     * strings, which do overwrite.
     */
    public Order_commIndexData update(Order_commIndexData instance) {

        if (instance.order_comm != null) {
            order_comm = instance.order_comm;
        }
        if (instance.tip != null) {
            tip = instance.tip;
        }

        return this;
    }

}

/*
 * Holds one status string that moves between a field and a JSON object under the key "status";
 * update copies it from another object when non-null, and getInstance shares one lazily made
 * object.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderGet_pay_statusData extends BaseEntity {
    public String status;
    public static OrderGet_pay_statusData instance;


    public static OrderGet_pay_statusData getInstance() {
        if (instance == null) {
            instance = new OrderGet_pay_statusData();
        }
        return instance;
    }

    public OrderGet_pay_statusData() {
    }

    public OrderGet_pay_statusData(JSONObject json) {
        fromJson(json);
    }

    public OrderGet_pay_statusData(String str) {
        fromJson(str);
    }

    public OrderGet_pay_statusData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        // optString returns an empty string for a missing key, so each parse overwrites any
        // earlier status.
        if (json.optString("status") != null) {
            status = json.optString("status");
        }

        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {

            // Only a null status is skipped; an empty one from parsing is written as an empty
            // string.
            if (status != null) {
                json.put("status", status);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public OrderGet_pay_statusData update(OrderGet_pay_statusData instance) {

        if (instance.status != null) {
            status = instance.status;
        }

        return this;
    }

}

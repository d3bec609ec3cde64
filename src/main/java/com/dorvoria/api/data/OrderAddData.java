/*
 * Holds two string values, order_id and sn, and converts them between fields and a JSON object
 * with the same keys; update copies any non-null value from another object, and getInstance lazily
 * creates one shared object.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderAddData extends BaseEntity {
    public String order_id;
    public String sn;
    public static OrderAddData instance;


    public static OrderAddData getInstance() {
        if (instance == null) {
            instance = new OrderAddData();
        }
        return instance;
    }

    public OrderAddData() {
    }

    public OrderAddData(JSONObject json) {
        fromJson(json);
    }

    public OrderAddData(String str) {
        fromJson(str);
    }

    public OrderAddData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        // optString yields an empty string for a missing key, so this check passes and a field
        // absent from the input is set to empty rather than kept.
        if (json.optString("order_id") != null) {
            order_id = json.optString("order_id");
        }
        if (json.optString("sn") != null) {
            sn = json.optString("sn");
        }

        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {

            if (order_id != null) {
                json.put("order_id", order_id);
            }
            if (sn != null) {
                json.put("sn", sn);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Only non-null values are taken, so an argument filled by fromJson overwrites both fields,
     * even with empty strings.
     */
    public OrderAddData update(OrderAddData instance) {

        if (instance.order_id != null) {
            order_id = instance.order_id;
        }
        if (instance.sn != null) {
            sn = instance.sn;
        }

        return this;
    }

}

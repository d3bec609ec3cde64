/*
 * Carries an order_id and sn pair read from a JSON object. toJson writes back only the fields that
 * are set, update copies the non-null ones from another instance, and getInstance hands out one
 * lazily created shared instance.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Order_extraAdd_li_baoData extends BaseEntity {
    public String order_id;
    public String sn;

    public static Order_extraAdd_li_baoData instance;
    public static Order_extraAdd_li_baoData getInstance() {
        if (instance == null) {
            instance = new Order_extraAdd_li_baoData();
        }
        return instance;
    }

    public Order_extraAdd_li_baoData() {
    }

    public Order_extraAdd_li_baoData(JSONObject json) {
        fromJson(json);
    }

    public Order_extraAdd_li_baoData(String json) {
        fromJson(json);
    }

    public Order_extraAdd_li_baoData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // optString returns an empty string for a missing key, never null, so this test always
        // passes and an absent order_id or sn becomes "" instead of keeping its old value.
        if (json.optString("order_id") != null) {
            order_id = json.optString("order_id");
        }
        if (json.optString("sn") != null) {
            sn = json.optString("sn");
        }
        return this;
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            if (order_id != null) {
                obj.put("order_id", order_id);
            }
            if (sn != null) {
                obj.put("sn", sn);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    // 更新数据
    public Order_extraAdd_li_baoData update(Order_extraAdd_li_baoData obj) {
        // obj must be non-null. Because fromJson stores "" for absent keys, an instance it filled
        // overwrites both fields here.
        if (obj.order_id != null) {
            order_id = obj.order_id;
        }
        if (obj.sn != null) {
            sn = obj.sn;
        }
        return this;
    }
}

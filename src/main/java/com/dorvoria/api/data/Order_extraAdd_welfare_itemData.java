/*
 * Keeps the two strings order_id and sn from a JSON object. fromJson reads both keys, toJson puts
 * back only the non-null ones, update copies non-null fields from another instance, and
 * getInstance lazily creates one instance that all callers share.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Order_extraAdd_welfare_itemData extends BaseEntity {
    public String order_id;
    public String sn;

    public static Order_extraAdd_welfare_itemData instance;
    public static Order_extraAdd_welfare_itemData getInstance() {
        if (instance == null) {
            instance = new Order_extraAdd_welfare_itemData();
        }
        return instance;
    }

    public Order_extraAdd_welfare_itemData() {
    }

    public Order_extraAdd_welfare_itemData(JSONObject json) {
        fromJson(json);
    }

    public Order_extraAdd_welfare_itemData(String json) {
        fromJson(json);
    }

    public Order_extraAdd_welfare_itemData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // optString yields "" for an absent key, so both assignments always run; after
        // fromJson({"sn":"A1"}), order_id is "" and sn is "A1".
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
    public Order_extraAdd_welfare_itemData update(Order_extraAdd_welfare_itemData obj) {
        // A null obj throws at once. Empty strings count as values, so they overwrite what this
        // instance held.
        if (obj.order_id != null) {
            order_id = obj.order_id;
        }
        if (obj.sn != null) {
            sn = obj.sn;
        }
        return this;
    }
}

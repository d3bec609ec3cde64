/*
 * Wraps the order_id and sn strings taken from a JSON object. fromJson sets both, toJson emits
 * only those that are not null, and update takes each non-null field of another instance;
 * getInstance returns one shared instance, made on first use.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Order_extraAdd_qiang_gouData extends BaseEntity {
    public String order_id;
    public String sn;

    public static Order_extraAdd_qiang_gouData instance;
    public static Order_extraAdd_qiang_gouData getInstance() {
        if (instance == null) {
            instance = new Order_extraAdd_qiang_gouData();
        }
        return instance;
    }

    public Order_extraAdd_qiang_gouData() {
    }

    public Order_extraAdd_qiang_gouData(JSONObject json) {
        fromJson(json);
    }

    public Order_extraAdd_qiang_gouData(String json) {
        fromJson(json);
    }

    public Order_extraAdd_qiang_gouData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // Neither test can fail, since optString gives "" rather than null when the key is
        // missing; a response without sn therefore clears sn to "".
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
    public Order_extraAdd_qiang_gouData update(Order_extraAdd_qiang_gouData obj) {
        // The argument must not be null. A field that fromJson left as "" still counts as set and
        // replaces the current value.
        if (obj.order_id != null) {
            order_id = obj.order_id;
        }
        if (obj.sn != null) {
            sn = obj.sn;
        }
        return this;
    }
}

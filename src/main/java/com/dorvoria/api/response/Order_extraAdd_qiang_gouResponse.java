/*
 * Converts a JSON object with data, result and status keys into an Order_extraAdd_qiang_gouData
 * and two strings, and back. fromJson overwrites all three fields, toJson emits only the non-null
 * ones, and update merges the non-null fields of another instance. A public static field holds a
 * lazily created shared instance.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.Order_extraAdd_qiang_gouData;

import org.json.JSONException;
import org.json.JSONObject;

public class Order_extraAdd_qiang_gouResponse extends BaseEntity {

    public static Order_extraAdd_qiang_gouResponse instance;

    public static Order_extraAdd_qiang_gouResponse getInstance() {
        if (instance == null) {
            instance = new Order_extraAdd_qiang_gouResponse();
        }
        return instance;
    }

    public Order_extraAdd_qiang_gouResponse() {
    }

    public Order_extraAdd_qiang_gouResponse(JSONObject obj) {
        fromJson(obj);
    }

    public Order_extraAdd_qiang_gouResponse(String data) {
        fromJson(data);
    }

    public Order_extraAdd_qiang_gouData data;

    public String result;

    public String status;

    @Override
    public Order_extraAdd_qiang_gouResponse fromJson(JSONObject obj) {
        // A null obj yields null and leaves the fields untouched; any other input returns this.
        if (obj == null) {
            return null;
        }

        // optJSONObject returns null for an absent or non-object value, yet the wrapper is always
        // built, so data is never null after a parse.
        this.data = new Order_extraAdd_qiang_gouData(obj.optJSONObject("data"));
        if (obj.optString("result") != null)
            this.result = obj.optString("result");
        if (obj.optString("status") != null)
            this.status = obj.optString("status");
        return this;
    }

    @Override
    public JSONObject toJson() {
        // Keys are added only for non-null fields; a JSONException is printed, and the partly
        // built object is returned.
        JSONObject json = new JSONObject();

        try {
            if (data != null)
                json.put("data", data.toJson());
            if (result != null)
                json.put("result", result);
            if (status != null)
                json.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Only non-null fields of entity overwrite this one, so a parsed empty string still replaces
     * an existing value.
     */
    public Order_extraAdd_qiang_gouResponse update(Order_extraAdd_qiang_gouResponse entity) {
        if (entity.data != null)
            this.data = entity.data;
        if (entity.result != null)
            this.result = entity.result;
        if (entity.status != null)
            this.status = entity.status;
        return this;
    }
}

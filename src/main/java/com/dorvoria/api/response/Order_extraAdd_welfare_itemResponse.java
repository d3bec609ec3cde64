/*
 * Holds an Order_extraAdd_welfare_itemData plus result and status strings, converted to and from
 * org.json objects. fromJson always replaces all three fields, toJson writes only the non-null
 * ones, and update overlays the non-null fields from another instance. A static accessor returns
 * one lazily created shared instance.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.Order_extraAdd_welfare_itemData;

import org.json.JSONException;
import org.json.JSONObject;

public class Order_extraAdd_welfare_itemResponse extends BaseEntity {

    public static Order_extraAdd_welfare_itemResponse instance;

    /**
     * Creates the shared instance only while the field is null, then returns the same object on
     * every later call.
     */
    public static Order_extraAdd_welfare_itemResponse getInstance() {
        if (instance == null) {
            instance = new Order_extraAdd_welfare_itemResponse();
        }
        return instance;
    }

    public Order_extraAdd_welfare_itemResponse() {
    }

    public Order_extraAdd_welfare_itemResponse(JSONObject obj) {
        fromJson(obj);
    }

    public Order_extraAdd_welfare_itemResponse(String data) {
        fromJson(data);
    }

    public Order_extraAdd_welfare_itemData data;

    public String result;

    public String status;

    @Override
    public Order_extraAdd_welfare_itemResponse fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        // A missing data key still yields a wrapper, built from the null that optJSONObject
        // returns, so data is non-null after parsing.
        this.data = new Order_extraAdd_welfare_itemData(obj.optJSONObject("data"));
        if (obj.optString("result") != null)
            this.result = obj.optString("result");
        if (obj.optString("status") != null)
            this.status = obj.optString("status");
        return this;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        // Nested data is serialized through its own toJson; null fields are skipped rather than
        // written as JSON null.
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
     * Example: entity has data set and result null; this keeps its result but now shares entity's
     * data object.
     */
    public Order_extraAdd_welfare_itemResponse update(Order_extraAdd_welfare_itemResponse entity) {
        if (entity.data != null)
            this.data = entity.data;
        if (entity.result != null)
            this.result = entity.result;
        if (entity.status != null)
            this.status = entity.status;
        return this;
    }
}

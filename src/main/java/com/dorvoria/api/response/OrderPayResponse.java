/*
 * Parses a JSON object into an OrderPayData plus result and status strings, serializes them back,
 * and offers a static accessor for one shared instance. Parsing replaces every field,
 * serialization skips null fields, and update layers another instance's non-null fields on top of
 * this one.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.OrderPayData;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayResponse extends BaseEntity {

    public static OrderPayResponse instance;

    public static OrderPayResponse getInstance() {
        if (instance == null) {
            instance = new OrderPayResponse();
        }
        return instance;
    }

    public OrderPayResponse() {
    }

    public OrderPayResponse(JSONObject obj) {
        fromJson(obj);
    }

    public OrderPayResponse(String data) {
        fromJson(data);
    }

    public OrderPayData data;

    public String result;

    public String status;

    @Override
    public OrderPayResponse fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        this.data = new OrderPayData(obj.optJSONObject("data"));
        // optString yields an empty string for an absent key, never null, so this branch always
        // runs and result becomes "" when the key is missing.
        if (obj.optString("result") != null)
            this.result = obj.optString("result");
        if (obj.optString("status") != null)
            this.status = obj.optString("status");
        return this;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            if (data != null)
                json.put("data", data.toJson());
            if (result != null)
                json.put("result", result);
            if (status != null)
                json.put("status", status);
        } catch (JSONException e) {
            // A JSONException is printed and swallowed, so the caller still receives whatever keys
            // were put before the failure.
            e.printStackTrace();
        }

        return json;
    }

    public OrderPayResponse update(OrderPayResponse entity) {
        if (entity.data != null)
            this.data = entity.data;
        if (entity.result != null)
            this.result = entity.result;
        if (entity.status != null)
            this.status = entity.status;
        return this;
    }
}

/*
 * Converts between a JSON object with data, result and status keys and three public fields.
 * fromJson fills the fields, toJson rebuilds JSON from the non-null ones, and update merges in the
 * non-null fields of another instance. The data key becomes an OrderGet_pay_statusData object,
 * while result and status stay strings.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.OrderGet_pay_statusData;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderGet_pay_statusResponse extends BaseEntity {

    public static OrderGet_pay_statusResponse instance;

    /**
     * Creates one shared instance on the first call and returns that same object afterwards,
     * unless a caller reassigns the public static field.
     */
    public static OrderGet_pay_statusResponse getInstance() {
        if (instance == null) {
            instance = new OrderGet_pay_statusResponse();
        }
        return instance;
    }

    public OrderGet_pay_statusResponse() {
    }

    public OrderGet_pay_statusResponse(JSONObject obj) {
        fromJson(obj);
    }

    public OrderGet_pay_statusResponse(String data) {
        fromJson(data);
    }

    public OrderGet_pay_statusData data;

    public String result;

    public String status;

    @Override
    public OrderGet_pay_statusResponse fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        // optJSONObject gives null when data is missing or is not an object, but the wrapper is
        // still constructed, so data is never null after a parse.
        this.data = new OrderGet_pay_statusData(obj.optJSONObject("data"));
        // org.json's optString returns an empty string for a missing key rather than null, so
        // result is assigned on every parse.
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
            e.printStackTrace();
        }

        return json;
    }

    public OrderGet_pay_statusResponse update(OrderGet_pay_statusResponse entity) {
        if (entity.data != null)
            this.data = entity.data;
        if (entity.result != null)
            this.result = entity.result;
        if (entity.status != null)
            this.status = entity.status;
        return this;
    }
}

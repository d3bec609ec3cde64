/*
 * Reads data, result and status from an org.json object into three public strings and writes them
 * back. fromJson assigns all three, toJson emits only the non-null fields, and update merges the
 * non-null fields of another instance into this one.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Order_commentAddResponse extends BaseEntity {

    public static Order_commentAddResponse instance;

    public static Order_commentAddResponse getInstance() {
        if (instance == null) {
            instance = new Order_commentAddResponse();
        }
        return instance;
    }

    public Order_commentAddResponse() {
    }

    public Order_commentAddResponse(JSONObject obj) {
        fromJson(obj);
    }

    /**
     * Hands the raw string to the inherited fromJson(String) overload.
     */
    public Order_commentAddResponse(String data) {
        fromJson(data);
    }

    public String data;

    public String result;

    public String status;

    @Override
    public Order_commentAddResponse fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        // optString never returns null, so each field is assigned on every parse, with "" standing
        // in for a missing key.
        if (obj.optString("data") != null)
            this.data = obj.optString("data");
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
                json.put("data", data);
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
     * Example: this has result "ok" and status null, and entity has status "2" and result null;
     * afterwards this has result "ok" and status "2".
     */
    public Order_commentAddResponse update(Order_commentAddResponse entity) {
        if (entity.data != null)
            this.data = entity.data;
        if (entity.result != null)
            this.result = entity.result;
        if (entity.status != null)
            this.status = entity.status;
        return this;
    }
}

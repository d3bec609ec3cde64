/*
 * Keeps data, result and status all as plain strings and moves them between an org.json object and
 * public fields. fromJson reads the three keys, toJson writes the non-null fields back, and update
 * overlays the non-null fields of another instance.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderRefundResponse extends BaseEntity {

    public static OrderRefundResponse instance;

    public static OrderRefundResponse getInstance() {
        if (instance == null) {
            instance = new OrderRefundResponse();
        }
        return instance;
    }

    public OrderRefundResponse() {
    }

    public OrderRefundResponse(JSONObject obj) {
        fromJson(obj);
    }

    public OrderRefundResponse(String data) {
        fromJson(data);
    }

    public String data;

    public String result;

    public String status;

    @Override
    public OrderRefundResponse fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        // data is read with optString rather than as a nested object, so a JSON object or array
        // under this key is stored as its text form.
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
     * Example: this holds status "1", and entity holds result "ok" with a null status; afterwards
     * result is "ok" and status stays "1". A parsed empty string is non-null, so it overwrites.
     */
    public OrderRefundResponse update(OrderRefundResponse entity) {
        if (entity.data != null)
            this.data = entity.data;
        if (entity.result != null)
            this.result = entity.result;
        if (entity.status != null)
            this.status = entity.status;
        return this;
    }
}

/*
 * Stores data, result and status as strings taken from an org.json object, and rebuilds an object
 * from them. fromJson sets all three fields, toJson puts back only the non-null fields, and update
 * copies the non-null fields of another instance onto this one.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Order_commApply_coinResponse extends BaseEntity {

    public static Order_commApply_coinResponse instance;

    /**
     * Returns a single lazily created instance; the first call constructs it with every field
     * null.
     */
    public static Order_commApply_coinResponse getInstance() {
        if (instance == null) {
            instance = new Order_commApply_coinResponse();
        }
        return instance;
    }

    public Order_commApply_coinResponse() {
    }

    public Order_commApply_coinResponse(JSONObject obj) {
        fromJson(obj);
    }

    public Order_commApply_coinResponse(String data) {
        fromJson(data);
    }

    public String data;

    public String result;

    public String status;

    @Override
    public Order_commApply_coinResponse fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        // A missing data key becomes an empty string, not null, so after a parse toJson writes
        // data as "" instead of omitting it.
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
            // Null fields are skipped, so an instance built with the no-argument constructor
            // serializes to an empty object.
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
     * Example: if this has data "a" and entity has data "" from a parse, data becomes "", because
     * only null is skipped.
     */
    public Order_commApply_coinResponse update(Order_commApply_coinResponse entity) {
        if (entity.data != null)
            this.data = entity.data;
        if (entity.result != null)
            this.result = entity.result;
        if (entity.status != null)
            this.status = entity.status;
        return this;
    }
}

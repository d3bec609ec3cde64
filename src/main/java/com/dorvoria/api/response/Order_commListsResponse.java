/*
 * Converts an org.json object into an Order_commListsData plus result and status strings, and
 * back. fromJson overwrites all three fields, toJson keeps only the non-null ones, and update
 * overlays the non-null fields from another instance. A public static field holds a lazily created
 * shared instance.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.Order_commListsData;

import org.json.JSONException;
import org.json.JSONObject;

public class Order_commListsResponse extends BaseEntity {

    public static Order_commListsResponse instance;

    public static Order_commListsResponse getInstance() {
        if (instance == null) {
            instance = new Order_commListsResponse();
        }
        return instance;
    }

    public Order_commListsResponse() {
    }

    public Order_commListsResponse(JSONObject obj) {
        fromJson(obj);
    }

    /**
     * Hands the raw string to the fromJson(String) overload inherited from BaseEntity.
     */
    public Order_commListsResponse(String data) {
        fromJson(data);
    }

    public Order_commListsData data;

    public String result;

    public String status;

    @Override
    public Order_commListsResponse fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        // optJSONObject returns null when data is absent or not an object, but a wrapper is still
        // created, so data is non-null after a parse.
        this.data = new Order_commListsData(obj.optJSONObject("data"));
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
            // The exception is only printed; the partly filled object is still returned below.
            e.printStackTrace();
        }

        return json;
    }

    public Order_commListsResponse update(Order_commListsResponse entity) {
        if (entity.data != null)
            this.data = entity.data;
        if (entity.result != null)
            this.result = entity.result;
        if (entity.status != null)
            this.status = entity.status;
        return this;
    }
}

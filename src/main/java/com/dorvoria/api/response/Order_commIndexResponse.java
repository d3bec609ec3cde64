/*
 * Moves a JSON object with data, result and status keys into an Order_commIndexData plus two
 * strings, and back. fromJson always replaces data and the strings, toJson writes only the
 * non-null fields, and update merges the non-null fields of another instance.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.Order_commIndexData;

import org.json.JSONException;
import org.json.JSONObject;

public class Order_commIndexResponse extends BaseEntity {

    public static Order_commIndexResponse instance;

    public static Order_commIndexResponse getInstance() {
        if (instance == null) {
            instance = new Order_commIndexResponse();
        }
        return instance;
    }

    public Order_commIndexResponse() {
    }

    public Order_commIndexResponse(JSONObject obj) {
        fromJson(obj);
    }

    public Order_commIndexResponse(String data) {
        fromJson(data);
    }

    public Order_commIndexData data;

    public String result;

    public String status;

    @Override
    public Order_commIndexResponse fromJson(JSONObject obj) {
        // A null obj returns null here and changes nothing, while a non-null obj always returns
        // this.
        if (obj == null) {
            return null;
        }

        // data never ends up null here, even when the key is absent, because the wrapper is built
        // from whatever optJSONObject returns, including null.
        this.data = new Order_commIndexData(obj.optJSONObject("data"));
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
            // Nested data is serialized by its own toJson, so its layout is defined by
            // Order_commIndexData.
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
     * References are copied as they are, so both instances point at the same data object
     * afterwards.
     */
    public Order_commIndexResponse update(Order_commIndexResponse entity) {
        if (entity.data != null)
            this.data = entity.data;
        if (entity.result != null)
            this.result = entity.result;
        if (entity.status != null)
            this.status = entity.status;
        return this;
    }
}

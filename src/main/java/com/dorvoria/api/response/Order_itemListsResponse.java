/*
 * Maps a JSON object with data, result and status keys to an Order_itemListsData plus two strings,
 * and back. fromJson replaces all three fields, toJson writes only the non-null ones, and update
 * merges the non-null fields from another instance. A shared instance is created lazily through a
 * static accessor.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.Order_itemListsData;

import org.json.JSONException;
import org.json.JSONObject;

public class Order_itemListsResponse extends BaseEntity {

    public static Order_itemListsResponse instance;

    public static Order_itemListsResponse getInstance() {
        if (instance == null) {
            instance = new Order_itemListsResponse();
        }
        return instance;
    }

    public Order_itemListsResponse() {
    }

    public Order_itemListsResponse(JSONObject obj) {
        fromJson(obj);
    }

    public Order_itemListsResponse(String data) {
        fromJson(data);
    }

    public Order_itemListsData data;

    public String result;

    public String status;

    @Override
    public Order_itemListsResponse fromJson(JSONObject obj) {
        // With a null obj, nothing is assigned and null is returned, so the fields keep their
        // prior values.
        if (obj == null) {
            return null;
        }

        // The wrapper is built even when optJSONObject returns null, so toJson later always writes
        // a data key for a parsed instance.
        this.data = new Order_itemListsData(obj.optJSONObject("data"));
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
            // The JSONException is printed and not rethrown; the method still returns the JSON
            // built so far.
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Non-null fields of entity replace this instance's values by reference; a null entity throws
     * NullPointerException.
     */
    public Order_itemListsResponse update(Order_itemListsResponse entity) {
        if (entity.data != null)
            this.data = entity.data;
        if (entity.result != null)
            this.result = entity.result;
        if (entity.status != null)
            this.status = entity.status;
        return this;
    }
}

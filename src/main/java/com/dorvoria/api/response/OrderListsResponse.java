/*
 * Holds an OrderListsData object plus result and status strings, read from and written to org.json
 * objects. fromJson overwrites all three fields from the given object. toJson writes back only the
 * non-null fields, and update copies non-null fields from another instance onto this one.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.OrderListsData;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListsResponse extends BaseEntity {

    public static OrderListsResponse instance;

    public static OrderListsResponse getInstance() {
        if (instance == null) {
            instance = new OrderListsResponse();
        }
        return instance;
    }

    public OrderListsResponse() {
    }

    public OrderListsResponse(JSONObject obj) {
        fromJson(obj);
    }

    public OrderListsResponse(String data) {
        fromJson(data);
    }

    public OrderListsData data;

    public String result;

    public String status;

    @Override
    public OrderListsResponse fromJson(JSONObject obj) {
        // A null input returns null and leaves the fields as they were; the JSONObject constructor
        // ignores this return value.
        if (obj == null) {
            return null;
        }

        this.data = new OrderListsData(obj.optJSONObject("data"));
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

    /**
     * Fields are copied by reference, so afterwards both instances share the same OrderListsData;
     * a null entity throws NullPointerException.
     */
    public OrderListsResponse update(OrderListsResponse entity) {
        if (entity.data != null)
            this.data = entity.data;
        if (entity.result != null)
            this.result = entity.result;
        if (entity.status != null)
            this.status = entity.status;
        return this;
    }
}

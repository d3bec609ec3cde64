/*
 * Maps a JSON object onto an Order_extraAdd_li_baoData plus result and status strings and back.
 * fromJson replaces all three fields, toJson writes only the non-null ones, and update merges the
 * non-null fields from another instance. A static accessor lazily creates and then reuses one
 * shared instance.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.Order_extraAdd_li_baoData;

import org.json.JSONException;
import org.json.JSONObject;

public class Order_extraAdd_li_baoResponse extends BaseEntity {

    public static Order_extraAdd_li_baoResponse instance;

    /**
     * The first call constructs an empty instance; later calls return that same object.
     */
    public static Order_extraAdd_li_baoResponse getInstance() {
        if (instance == null) {
            instance = new Order_extraAdd_li_baoResponse();
        }
        return instance;
    }

    public Order_extraAdd_li_baoResponse() {
    }

    public Order_extraAdd_li_baoResponse(JSONObject obj) {
        fromJson(obj);
    }

    public Order_extraAdd_li_baoResponse(String data) {
        fromJson(data);
    }

    public Order_extraAdd_li_baoData data;

    public String result;

    public String status;

    @Override
    public Order_extraAdd_li_baoResponse fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        // The wrapper is created even from a null optJSONObject result, so data stays non-null
        // after parsing.
        this.data = new Order_extraAdd_li_baoData(obj.optJSONObject("data"));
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
            // Fields that are null are left out rather than written as JSON null.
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
     * A null entity throws NullPointerException; data is shared by reference, not copied.
     */
    public Order_extraAdd_li_baoResponse update(Order_extraAdd_li_baoResponse entity) {
        if (entity.data != null)
            this.data = entity.data;
        if (entity.result != null)
            this.result = entity.result;
        if (entity.status != null)
            this.status = entity.status;
        return this;
    }
}

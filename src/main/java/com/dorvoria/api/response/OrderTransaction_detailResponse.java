/*
 * Maps a JSON object onto an OrderTransaction_detailData plus result and status strings and back
 * again. fromJson replaces all three fields, toJson emits only the non-null ones, and update
 * overlays the non-null fields of another instance. A lazily created shared instance is reachable
 * through a public static field.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.OrderTransaction_detailData;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderTransaction_detailResponse extends BaseEntity {

    public static OrderTransaction_detailResponse instance;

    public static OrderTransaction_detailResponse getInstance() {
        if (instance == null) {
            instance = new OrderTransaction_detailResponse();
        }
        return instance;
    }

    public OrderTransaction_detailResponse() {
    }

    /**
     * Fills the fields straight from obj; with a null obj, every field stays null.
     */
    public OrderTransaction_detailResponse(JSONObject obj) {
        fromJson(obj);
    }

    public OrderTransaction_detailResponse(String data) {
        fromJson(data);
    }

    public OrderTransaction_detailData data;

    public String result;

    public String status;

    @Override
    public OrderTransaction_detailResponse fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        // The wrapper is built even when optJSONObject returns null, so a parsed instance always
        // yields a data key in toJson, which is serialized by the wrapper's own toJson.
        this.data = new OrderTransaction_detailData(obj.optJSONObject("data"));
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
     * Copies only non-null fields; because data is non-null after any parse, merging a parsed
     * entity always replaces data.
     */
    public OrderTransaction_detailResponse update(OrderTransaction_detailResponse entity) {
        if (entity.data != null)
            this.data = entity.data;
        if (entity.result != null)
            this.result = entity.result;
        if (entity.status != null)
            this.status = entity.status;
        return this;
    }
}

package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONObject;

/**
 * A request with no fields: it serializes to a new empty object each time, and parsing or merging
 * changes nothing.
 */
public class CartListsRequest extends BaseEntity {


    public static CartListsRequest instance;

    public static CartListsRequest getInstance() {
        if (instance == null) {
            instance = new CartListsRequest();
        }
        return instance;
    }

    public CartListsRequest() {
    }

    public CartListsRequest(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public CartListsRequest(String jsonObject) {
        fromJson(jsonObject);
    }

    public CartListsRequest fromJson(JSONObject jsonObject) {
        // Null gives null; otherwise the object is not read.
        if (jsonObject == null)
            return null;

        return this;
    }

    public JSONObject toJson() {
        return new JSONObject();
    }

    /**
     * cls is not read, so null is accepted.
     */
    public CartListsRequest update(CartListsRequest cls) {
        return this;
    }
}

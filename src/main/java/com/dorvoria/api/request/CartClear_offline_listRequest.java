/*
 * A request with no fields: it always serializes to an empty JSON object, and parsing or merging
 * leaves it unchanged.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONObject;

public class CartClear_offline_listRequest extends BaseEntity {


    public static CartClear_offline_listRequest instance;

    public static CartClear_offline_listRequest getInstance() {
        if (instance == null) {
            instance = new CartClear_offline_listRequest();
        }
        return instance;
    }

    public CartClear_offline_listRequest() {
    }

    public CartClear_offline_listRequest(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public CartClear_offline_listRequest(String jsonObject) {
        fromJson(jsonObject);
    }

    public CartClear_offline_listRequest fromJson(JSONObject jsonObject) {
        // Only null input returns null; any other object is ignored and this is returned.
        if (jsonObject == null)
            return null;

        return this;
    }

    public JSONObject toJson() {
        return new JSONObject();
    }

    /**
     * cls is never read, so this returns this even when cls is null.
     */
    public CartClear_offline_listRequest update(CartClear_offline_listRequest cls) {
        return this;
    }
}

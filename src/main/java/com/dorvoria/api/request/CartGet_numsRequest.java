package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONObject;

/**
 * A request with no fields: toJson always returns a new empty object, and fromJson and update
 * return this without reading anything.
 */
public class CartGet_numsRequest extends BaseEntity {


    public static CartGet_numsRequest instance;

    public static CartGet_numsRequest getInstance() {
        if (instance == null) {
            instance = new CartGet_numsRequest();
        }
        return instance;
    }

    public CartGet_numsRequest() {
    }

    public CartGet_numsRequest(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public CartGet_numsRequest(String jsonObject) {
        fromJson(jsonObject);
    }

    /**
     * Null input gives null; other input is accepted as is and ignored.
     */
    public CartGet_numsRequest fromJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        return this;
    }

    public JSONObject toJson() {
        return new JSONObject();
    }

    /**
     * Does not read cls, so a null argument is fine.
     */
    public CartGet_numsRequest update(CartGet_numsRequest cls) {
        return this;
    }
}

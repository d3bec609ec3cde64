/*
 * Request body that names one cart entry by a string id and converts it to and from JSON.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class CartDeleteRequest extends BaseEntity {

    public String id;


    public static CartDeleteRequest instance;

    public static CartDeleteRequest getInstance() {
        if (instance == null) {
            // Made on the first call only; every later call returns that object, not a fresh
            // request.
            instance = new CartDeleteRequest();
        }
        return instance;
    }

    public CartDeleteRequest() {
    }

    public CartDeleteRequest(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public CartDeleteRequest(String jsonObject) {
        fromJson(jsonObject);
    }

    public CartDeleteRequest fromJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        // optString gives an empty string when "id" is missing, so a parse always overwrites id.
        if (jsonObject.optString("id") != null) {
            this.id = jsonObject.optString("id");
        }
        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // A null id is omitted, which gives an empty JSON object.
            if (this.id != null) {
                json.put("id", this.id);
            }
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }
        return json;
    }

    public CartDeleteRequest update(CartDeleteRequest cls) {
        // A null id in cls leaves this id unchanged.
        if (cls.id != null) {
            this.id = cls.id;
        }
        return this;
    }
}

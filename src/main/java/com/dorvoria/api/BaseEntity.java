/*
 * Base for JSON-backed entities: fromJson(String) parses the text and passes the object to the
 * overridable fromJson(JSONObject), and toString prints whatever toJson returns; both are empty
 * here.
 */
package com.dorvoria.api;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseEntity {

    public BaseEntity() {
    }

    public BaseEntity(String json) {
        fromJson(json);
    }


    public BaseEntity fromJson(String json) {
        JSONObject results = null;
        try {
            results = new JSONObject(json);
            return fromJson(results);
        } catch (JSONException e) {
            e.printStackTrace();
            return this;
        }
    }


    public JSONObject toJson() {
        return new JSONObject();
    }

    @Override
    public String toString() {
        return toJson().toString();
    }


    public BaseEntity fromJson(JSONObject json) {
        return this;
    }
}

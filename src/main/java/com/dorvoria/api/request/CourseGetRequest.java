/*
 * Request body that fetches one course by a string id and converts to and from JSON.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseGetRequest extends BaseEntity {

    public String id;


    public static CourseGetRequest instance;

    /**
     * Lazily made shared instance, distinct from any request built with new.
     */
    public static CourseGetRequest getInstance() {
        if (instance == null) {
            instance = new CourseGetRequest();
        }
        return instance;
    }

    public CourseGetRequest() {
    }

    public CourseGetRequest(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public CourseGetRequest(String jsonObject) {
        fromJson(jsonObject);
    }

    public CourseGetRequest fromJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        // A missing "id" becomes an empty string, so a parse always replaces the id.
        if (jsonObject.optString("id") != null) {
            this.id = jsonObject.optString("id");
        }
        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // When id is null, the output is an empty object.
            if (this.id != null) {
                json.put("id", this.id);
            }
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }
        return json;
    }

    public CourseGetRequest update(CourseGetRequest cls) {
        // A null id in cls keeps the current id.
        if (cls.id != null) {
            this.id = cls.id;
        }
        return this;
    }
}

/*
 * Response for fetching one course, holding a CourseGetData payload and two strings, result and
 * status. fromJson wraps "data" and reads the strings. toJson writes only the non-null parts, and
 * update merges another response's non-null fields by reference.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.CourseGetData;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseGetResponse extends BaseEntity {

    public CourseGetData data;
    public String result;
    public String status;


    public static CourseGetResponse instance;

    /**
     * Creates the shared response on first call and returns that same one after.
     */
    public static CourseGetResponse getInstance() {
        if (instance == null) {
            instance = new CourseGetResponse();
        }
        return instance;
    }

    public CourseGetResponse() {
    }

    public CourseGetResponse(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public CourseGetResponse(String jsonObject) {
        fromJson(jsonObject);
    }

    public CourseGetResponse fromJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        // Built as a new object even when "data" is absent, so data is non-null after any parse of
        // a non-null object.
        this.data = new CourseGetData(jsonObject.optJSONObject("data"));
        // Absent keys become empty strings through optString, so result and status are overwritten
        // on each parse.
        if (jsonObject.optString("result") != null) {
            this.result = jsonObject.optString("result");
        }
        if (jsonObject.optString("status") != null) {
            this.status = jsonObject.optString("status");
        }
        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // Each null field is omitted, so a response built with new serializes to an empty
            // object.
            if (this.data != null) {
                json.put("data", this.data.toJson());
            }
            if (this.result != null) {
                json.put("result", this.result);
            }
            if (this.status != null) {
                json.put("status", this.status);
            }
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }
        return json;
    }

    public CourseGetResponse update(CourseGetResponse cls) {
        // data is shared by reference with cls, not copied; cls must not be null.
        if (cls.data != null) {
            this.data = cls.data;
        }
        if (cls.result != null) {
            this.result = cls.result;
        }
        if (cls.status != null) {
            this.status = cls.status;
        }
        return this;
    }
}

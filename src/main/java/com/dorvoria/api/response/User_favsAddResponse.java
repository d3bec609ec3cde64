/*
 * Holds one JSON reply as three strings, "data", "result" and "status". fromJson reads them,
 * toJson writes back the non-null ones, and update merges another reply's non-null fields into
 * this one.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class User_favsAddResponse extends BaseEntity {
    public static User_favsAddResponse instance=null;

    /**
     * Creates one shared instance on the first call and returns that same object on each later
     * call.
     */
    public static User_favsAddResponse getInstance() {
        if (instance == null)
            instance = new User_favsAddResponse();
        return instance;
    }
    public String data;
    public String result;
    public String status;

    public User_favsAddResponse() {}

    public User_favsAddResponse(JSONObject argJSONObject) {
        fromJson(argJSONObject);
    }

    public User_favsAddResponse(String argJSONString) {
        fromJson(argJSONString);
    }

    /**
     * On null input it returns null with the fields untouched. Otherwise it returns this for
     * chaining.
     */
    public User_favsAddResponse fromJson(JSONObject argJSONObject) {
        if (argJSONObject == null) {
            return null;
        }
        // A missing key makes optString return an empty string, so each field is set to that
        // rather than left null.
        if (argJSONObject.optString("data") != null) {
            data = argJSONObject.optString("data");
        }
        if (argJSONObject.optString("result") != null) {
            result = argJSONObject.optString("result");
        }
        if (argJSONObject.optString("status") != null) {
            status = argJSONObject.optString("status");
        }
        return this;
    }

    /**
     * Null fields are skipped. A JSONException is printed, and the object built so far is
     * returned.
     */
    public JSONObject toJson() {
        JSONObject jSON=new JSONObject();
        try {
            if (data != null) {
                jSON.put("data", data);
            }
            if (result != null) {
                jSON.put("result", result);
            }
            if (status != null) {
                jSON.put("status", status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSON;
    }

    /**
     * argNewSData must be non-null. Its null fields keep the current values here.
     */
    public User_favsAddResponse update(User_favsAddResponse argNewSData) {
        if (argNewSData.data != null) {
            data = argNewSData.data;
        }
        if (argNewSData.result != null) {
            result = argNewSData.result;
        }
        if (argNewSData.status != null) {
            status = argNewSData.status;
        }
        return this;
    }
}

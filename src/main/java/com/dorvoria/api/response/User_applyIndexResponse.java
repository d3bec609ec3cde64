/*
 * Holds one JSON reply as a User_applyIndexData payload under "data" plus the strings "result" and
 * "status". fromJson fills the fields, toJson writes back the non-null ones, and update copies
 * another reply's non-null fields over these.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.User_applyIndexData;

import org.json.JSONException;
import org.json.JSONObject;

public class User_applyIndexResponse extends BaseEntity {
    public static User_applyIndexResponse instance=null;

    /**
     * Creates one shared instance on the first call and returns that same object afterward.
     */
    public static User_applyIndexResponse getInstance() {
        if (instance == null)
            instance = new User_applyIndexResponse();
        return instance;
    }
    public User_applyIndexData data;
    public String result;
    public String status;

    public User_applyIndexResponse() {}

    public User_applyIndexResponse(JSONObject argJSONObject) {
        fromJson(argJSONObject);
    }

    public User_applyIndexResponse(String argJSONString) {
        fromJson(argJSONString);
    }

    /**
     * Null input returns null with the fields untouched. Otherwise data is always replaced with a
     * new object, even when optJSONObject finds no "data" object and passes null.
     */
    public User_applyIndexResponse fromJson(JSONObject argJSONObject) {
        if (argJSONObject == null) {
            return null;
        }
        data = new User_applyIndexData(argJSONObject.optJSONObject("data"));
        // A missing "result" makes optString return an empty string, so the field is set to that,
        // not left null.
        if (argJSONObject.optString("result") != null) {
            result = argJSONObject.optString("result");
        }
        if (argJSONObject.optString("status") != null) {
            status = argJSONObject.optString("status");
        }
        return this;
    }

    public JSONObject toJson() {
        JSONObject jSON=new JSONObject();
        try {
            if (data != null) {
                jSON.put("data", data.toJson());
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
     * argNewSData must be non-null. Null fields there leave the matching field here unchanged.
     */
    public User_applyIndexResponse update(User_applyIndexResponse argNewSData) {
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

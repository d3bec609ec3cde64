/*
 * Holds one JSON reply as three strings, "data", "result" and "status". fromJson reads them from a
 * JSONObject, toJson writes back the non-null ones, and update copies another reply's non-null
 * fields over these.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class User_bindDeleteResponse extends BaseEntity {
    public static User_bindDeleteResponse instance=null;

    /**
     * Creates one shared instance on the first call and returns that same object afterward.
     */
    public static User_bindDeleteResponse getInstance() {
        if (instance == null)
            instance = new User_bindDeleteResponse();
        return instance;
    }
    public String data;
    public String result;
    public String status;

    public User_bindDeleteResponse() {}

    public User_bindDeleteResponse(JSONObject argJSONObject) {
        fromJson(argJSONObject);
    }

    public User_bindDeleteResponse(String argJSONString) {
        fromJson(argJSONString);
    }

    /**
     * On null input it returns null and leaves the fields as they were. Otherwise it returns this.
     */
    public User_bindDeleteResponse fromJson(JSONObject argJSONObject) {
        if (argJSONObject == null) {
            return null;
        }
        // For a missing key optString returns an empty string, not null, so each field here is
        // always set.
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
     * Null fields are left out of the output. A JSONException is printed, and the partial object
     * is returned.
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
     * argNewSData must be non-null. Only its non-null fields replace the ones here.
     */
    public User_bindDeleteResponse update(User_bindDeleteResponse argNewSData) {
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

/*
 * Holds one JSON reply as a User_level_logListsData payload under "data" plus the strings "result"
 * and "status". fromJson fills them from a JSONObject, toJson writes back the non-null ones, and
 * update copies another reply's non-null fields over these.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.User_level_logListsData;

import org.json.JSONException;
import org.json.JSONObject;

public class User_level_logListsResponse extends BaseEntity {
    public static User_level_logListsResponse instance=null;

    /**
     * Lazily creates one shared instance and returns it on each later call.
     */
    public static User_level_logListsResponse getInstance() {
        if (instance == null)
            instance = new User_level_logListsResponse();
        return instance;
    }
    public User_level_logListsData data;
    public String result;
    public String status;

    public User_level_logListsResponse() {}

    public User_level_logListsResponse(JSONObject argJSONObject) {
        fromJson(argJSONObject);
    }

    public User_level_logListsResponse(String argJSONString) {
        fromJson(argJSONString);
    }

    /**
     * Null input returns null with the fields untouched. Otherwise data is always replaced with a
     * new object, even when optJSONObject finds no "data" object and passes null.
     */
    public User_level_logListsResponse fromJson(JSONObject argJSONObject) {
        if (argJSONObject == null) {
            return null;
        }
        data = new User_level_logListsData(argJSONObject.optJSONObject("data"));
        // optString returns an empty string for a missing "result", so the field is never left
        // null by parsing.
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
     * argNewSData must be non-null. Null fields there leave the matching fields here unchanged.
     */
    public User_level_logListsResponse update(User_level_logListsResponse argNewSData) {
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

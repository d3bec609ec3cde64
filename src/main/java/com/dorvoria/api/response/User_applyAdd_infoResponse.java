/*
 * Holds one JSON reply as a User_applyAdd_infoData payload under "data" plus the strings "result"
 * and "status". fromJson fills the fields, toJson writes back the non-null ones, and update merges
 * another reply's non-null fields into this one.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.User_applyAdd_infoData;

import org.json.JSONException;
import org.json.JSONObject;

public class User_applyAdd_infoResponse extends BaseEntity {
    public static User_applyAdd_infoResponse instance=null;

    /**
     * Creates one shared instance on the first call and returns that same object on every later
     * call.
     */
    public static User_applyAdd_infoResponse getInstance() {
        if (instance == null)
            instance = new User_applyAdd_infoResponse();
        return instance;
    }
    public User_applyAdd_infoData data;
    public String result;
    public String status;

    public User_applyAdd_infoResponse() {}

    public User_applyAdd_infoResponse(JSONObject argJSONObject) {
        fromJson(argJSONObject);
    }

    public User_applyAdd_infoResponse(String argJSONString) {
        fromJson(argJSONString);
    }

    /**
     * On null input it returns null and changes nothing. A data object is always built, even when
     * "data" is missing and optJSONObject hands its constructor null.
     */
    public User_applyAdd_infoResponse fromJson(JSONObject argJSONObject) {
        if (argJSONObject == null) {
            return null;
        }
        data = new User_applyAdd_infoData(argJSONObject.optJSONObject("data"));
        // optString gives an empty string for a missing key, so result ends up empty rather than
        // null.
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
     * argNewSData must be non-null. Its data object is shared by reference, not copied.
     */
    public User_applyAdd_infoResponse update(User_applyAdd_infoResponse argNewSData) {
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

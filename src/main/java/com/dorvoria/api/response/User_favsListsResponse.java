/*
 * Holds one JSON reply as a User_favsListsData payload under "data" plus the strings "result" and
 * "status". fromJson fills the fields, toJson writes back the non-null ones, and update merges
 * another reply's non-null fields into this one.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.User_favsListsData;

import org.json.JSONException;
import org.json.JSONObject;

public class User_favsListsResponse extends BaseEntity {
    public static User_favsListsResponse instance=null;

    /**
     * Creates one shared instance on the first call and returns that same object on every later
     * call.
     */
    public static User_favsListsResponse getInstance() {
        if (instance == null)
            instance = new User_favsListsResponse();
        return instance;
    }
    public User_favsListsData data;
    public String result;
    public String status;

    public User_favsListsResponse() {}

    public User_favsListsResponse(JSONObject argJSONObject) {
        fromJson(argJSONObject);
    }

    public User_favsListsResponse(String argJSONString) {
        fromJson(argJSONString);
    }

    /**
     * On null input it returns null and changes nothing. A new data object is always made, even
     * when "data" is missing and optJSONObject passes null.
     */
    public User_favsListsResponse fromJson(JSONObject argJSONObject) {
        if (argJSONObject == null) {
            return null;
        }
        data = new User_favsListsData(argJSONObject.optJSONObject("data"));
        // optString gives an empty string for a missing key, so result is set to empty rather than
        // left null.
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
     * argNewSData must be non-null. Its data object is taken by reference, so both replies share
     * it afterward.
     */
    public User_favsListsResponse update(User_favsListsResponse argNewSData) {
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

/*
 * Holds one JSON reply as the three strings "data", "result" and "status". fromJson reads them
 * from a JSONObject, toJson writes back the non-null ones, and update copies another reply's
 * non-null fields over these.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class User_favsDeleteResponse extends BaseEntity {
    public static User_favsDeleteResponse instance=null;

    /**
     * Lazily creates one shared instance and returns the same object afterward.
     */
    public static User_favsDeleteResponse getInstance() {
        if (instance == null)
            instance = new User_favsDeleteResponse();
        return instance;
    }
    public String data;
    public String result;
    public String status;

    public User_favsDeleteResponse() {}

    public User_favsDeleteResponse(JSONObject argJSONObject) {
        fromJson(argJSONObject);
    }

    public User_favsDeleteResponse(String argJSONString) {
        fromJson(argJSONString);
    }

    /**
     * Returns null for null input and leaves every field as it was. Otherwise it returns this.
     */
    public User_favsDeleteResponse fromJson(JSONObject argJSONObject) {
        if (argJSONObject == null) {
            return null;
        }
        // optString returns an empty string for an absent key, never null, so each field here is
        // always assigned.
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
     * Null fields are left out of the output. A JSONException from put is printed, and the partial
     * object is returned.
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
     * argNewSData must be non-null. A reply parsed by fromJson replaces all three fields.
     */
    public User_favsDeleteResponse update(User_favsDeleteResponse argNewSData) {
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

/*
 * Holds one JSON reply as three strings under the keys "data", "result" and "status". fromJson
 * reads them from a JSONObject, toJson writes back whichever are non-null, and update merges
 * another reply's non-null fields into this one.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class User_bindUpdate_push_tokenResponse extends BaseEntity {
    public static User_bindUpdate_push_tokenResponse instance=null;

    /**
     * Lazily creates one shared instance and returns the same object on every later call.
     */
    public static User_bindUpdate_push_tokenResponse getInstance() {
        if (instance == null)
            instance = new User_bindUpdate_push_tokenResponse();
        return instance;
    }
    public String data;
    public String result;
    public String status;

    public User_bindUpdate_push_tokenResponse() {}

    public User_bindUpdate_push_tokenResponse(JSONObject argJSONObject) {
        fromJson(argJSONObject);
    }

    public User_bindUpdate_push_tokenResponse(String argJSONString) {
        fromJson(argJSONString);
    }

    /**
     * Null input returns null and changes nothing. Otherwise it fills all three fields and returns
     * this.
     */
    public User_bindUpdate_push_tokenResponse fromJson(JSONObject argJSONObject) {
        if (argJSONObject == null) {
            return null;
        }
        // optString falls back to an empty string for a missing key, so after parsing none of the
        // three fields is null.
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
     * A JSONException from put is printed, and whatever was built so far is returned.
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
     * argNewSData must be non-null. A reply filled by fromJson overwrites every field here, since
     * none of its fields are null.
     */
    public User_bindUpdate_push_tokenResponse update(User_bindUpdate_push_tokenResponse argNewSData) {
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

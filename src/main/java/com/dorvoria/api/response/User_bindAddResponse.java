/*
 * Holds one JSON reply as three strings: "data", "result" and "status". fromJson reads them,
 * toJson writes back the non-null ones, and update merges another reply's non-null fields into
 * this one.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class User_bindAddResponse extends BaseEntity {
    public static User_bindAddResponse instance=null;

    /**
     * Creates one shared instance on the first call and returns that same object on each later
     * call.
     */
    public static User_bindAddResponse getInstance() {
        if (instance == null)
            instance = new User_bindAddResponse();
        return instance;
    }
    public String data;
    public String result;
    public String status;

    public User_bindAddResponse() {}

    public User_bindAddResponse(JSONObject argJSONObject) {
        fromJson(argJSONObject);
    }

    public User_bindAddResponse(String argJSONString) {
        fromJson(argJSONString);
    }

    /**
     * On null input it returns null and changes nothing. Otherwise it returns this for chaining.
     */
    public User_bindAddResponse fromJson(JSONObject argJSONObject) {
        if (argJSONObject == null) {
            return null;
        }
        // optString gives an empty string for a missing key, so after parsing none of the three
        // fields is null.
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
     * A JSONException from put is printed, and the object built so far is still returned.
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
     * argNewSData must be non-null. A reply filled by fromJson overwrites all three fields, since
     * none of them is null.
     */
    public User_bindAddResponse update(User_bindAddResponse argNewSData) {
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

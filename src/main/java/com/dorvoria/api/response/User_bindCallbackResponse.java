/*
 * Holds one JSON reply as a UserTable under "data" plus the strings "result" and "status".
 * fromJson fills the fields from a JSONObject, toJson writes back the non-null ones, and update
 * merges another reply's non-null fields into this one.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.UserTable;

import org.json.JSONException;
import org.json.JSONObject;

public class User_bindCallbackResponse extends BaseEntity {
    public static User_bindCallbackResponse instance=null;

    /**
     * Lazily creates one shared instance and returns it on every later call.
     */
    public static User_bindCallbackResponse getInstance() {
        if (instance == null)
            instance = new User_bindCallbackResponse();
        return instance;
    }
    public UserTable data;
    public String result;
    public String status;

    public User_bindCallbackResponse() {}

    public User_bindCallbackResponse(JSONObject argJSONObject) {
        fromJson(argJSONObject);
    }

    public User_bindCallbackResponse(String argJSONString) {
        fromJson(argJSONString);
    }

    /**
     * Returns null for null input with nothing changed. Otherwise a new UserTable is always made,
     * even when "data" is absent and optJSONObject passes null to its constructor.
     */
    public User_bindCallbackResponse fromJson(JSONObject argJSONObject) {
        if (argJSONObject == null) {
            return null;
        }
        data = new UserTable(argJSONObject.optJSONObject("data"));
        // optString yields an empty string when "result" is absent, so the field is never left
        // null here.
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
     * argNewSData must be non-null. The UserTable is shared by reference, so both replies then
     * point to the same object.
     */
    public User_bindCallbackResponse update(User_bindCallbackResponse argNewSData) {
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

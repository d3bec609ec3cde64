/*
 * Holds one JSON reply as a Yun_cangPick_up_log_listData payload under "data" plus the strings
 * "result" and "status". fromJson fills them from a JSONObject, toJson writes back the non-null
 * ones, and update copies another reply's non-null fields over these.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.Yun_cangPick_up_log_listData;

import org.json.JSONException;
import org.json.JSONObject;

public class Yun_cangPick_up_log_listResponse extends BaseEntity {
    public static Yun_cangPick_up_log_listResponse instance=null;

    /**
     * Lazily creates one shared instance and returns the same object on every later call.
     */
    public static Yun_cangPick_up_log_listResponse getInstance() {
        if (instance == null)
            instance = new Yun_cangPick_up_log_listResponse();
        return instance;
    }
    public Yun_cangPick_up_log_listData data;
    public String result;
    public String status;

    public Yun_cangPick_up_log_listResponse() {}

    public Yun_cangPick_up_log_listResponse(JSONObject argJSONObject) {
        fromJson(argJSONObject);
    }

    public Yun_cangPick_up_log_listResponse(String argJSONString) {
        fromJson(argJSONString);
    }

    /**
     * Returns null for null input and leaves every field as it was. Otherwise a new data object is
     * always made, even when "data" is missing and optJSONObject passes null.
     */
    public Yun_cangPick_up_log_listResponse fromJson(JSONObject argJSONObject) {
        if (argJSONObject == null) {
            return null;
        }
        data = new Yun_cangPick_up_log_listData(argJSONObject.optJSONObject("data"));
        // optString yields an empty string for an absent key, so parsing never leaves result null.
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
     * argNewSData must be non-null. Only its non-null fields replace the ones here, and data is
     * taken by reference.
     */
    public Yun_cangPick_up_log_listResponse update(Yun_cangPick_up_log_listResponse argNewSData) {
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

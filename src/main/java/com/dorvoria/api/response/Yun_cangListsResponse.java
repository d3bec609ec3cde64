/*
 * Holds one JSON reply as a Yun_cangListsData payload under "data" plus the strings "result" and
 * "status". fromJson fills the fields, toJson writes back the non-null ones, and update merges
 * another reply's non-null fields into this one.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.Yun_cangListsData;

import org.json.JSONException;
import org.json.JSONObject;

public class Yun_cangListsResponse extends BaseEntity {
    public static Yun_cangListsResponse instance=null;

    /**
     * Creates one shared instance on the first call and returns that same object afterward.
     */
    public static Yun_cangListsResponse getInstance() {
        if (instance == null)
            instance = new Yun_cangListsResponse();
        return instance;
    }
    public Yun_cangListsData data;
    public String result;
    public String status;

    public Yun_cangListsResponse() {}

    public Yun_cangListsResponse(JSONObject argJSONObject) {
        fromJson(argJSONObject);
    }

    public Yun_cangListsResponse(String argJSONString) {
        fromJson(argJSONString);
    }

    /**
     * On null input it returns null and changes nothing. A data object is always built, even when
     * "data" is absent and optJSONObject hands its constructor null.
     */
    public Yun_cangListsResponse fromJson(JSONObject argJSONObject) {
        if (argJSONObject == null) {
            return null;
        }
        data = new Yun_cangListsData(argJSONObject.optJSONObject("data"));
        // A missing key makes optString return an empty string, so result ends up empty rather
        // than null.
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
    public Yun_cangListsResponse update(Yun_cangListsResponse argNewSData) {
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

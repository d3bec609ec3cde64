/*
 * Converts a response made of result, status and a nested PublicSettingsData between org.json
 * objects and public fields. fromJson fills the fields, toJson writes back the non-null ones, and
 * update merges another instance into this one.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.PublicSettingsData;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicSettingsResponse extends BaseEntity {

    public String result;

    public String status;

    public PublicSettingsData data;

    public static PublicSettingsResponse instance;

    /**
     * The first call creates an empty response; later calls return that same object unless the
     * public static field is reassigned.
     */
    public static PublicSettingsResponse getInstance() {
        if (instance == null) {
            instance = new PublicSettingsResponse();
        }
        return instance;
    }

    public PublicSettingsResponse() {}

    public PublicSettingsResponse(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public PublicSettingsResponse(String jsonString){
        fromJson(jsonString);
    }

    @Override
    public PublicSettingsResponse fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // Always runs for a non-null input: a missing "data" key makes optJSONObject return null,
        // which is passed to the constructor.
        data = new PublicSettingsData(jsonObject.optJSONObject("data"));
        // optString gives "" for a missing key, so {"status":"1"} sets result to "".
        if (jsonObject.optString("result") != null) {
            result = jsonObject.optString("result");
        }
        if (jsonObject.optString("status") != null) {
            status = jsonObject.optString("status");
        }
        return this;
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            if (data != null) {
                obj.put("data", data.toJson());
            }
            if (result != null) {
                obj.put("result", result);
            }
            if (status != null) {
                obj.put("status", status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Takes only other's non-null fields: with status "1" here and other holding result "ok" and
     * status null, result becomes "ok" and status stays "1".
     */
    public PublicSettingsResponse update(PublicSettingsResponse other) {
        if (other.data != null) {
            data = other.data;
        }
        if (other.result != null) {
            result = other.result;
        }
        if (other.status != null) {
            status = other.status;
        }
        return this;
    }
}

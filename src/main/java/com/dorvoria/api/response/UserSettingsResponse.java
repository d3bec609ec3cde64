/*
 * Wraps a response whose "data" part is parsed into UserSettingsData and whose "result" and
 * "status" parts are kept as strings. Parsing, serializing with toJson and merging with update all
 * touch the same three public fields, and toJson skips any that are null. getInstance returns one
 * lazily created object shared through a public static field.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.UserSettingsData;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSettingsResponse extends BaseEntity {

    public static UserSettingsResponse instance;
    public static UserSettingsResponse getInstance(){
        if(instance==null){
            instance = new UserSettingsResponse();
        }
        return instance;
    }

    public UserSettingsResponse() {}

    public UserSettingsResponse(JSONObject json) {
        fromJson(json);
    }
    public UserSettingsResponse(String json) {
        fromJson(json);
    }

    /**
     *   返回数据
     */
    public UserSettingsData data;
    /**
     *   返回json对象
     */
    public String result;
    /**
     *   返回说明
     */
    public String status;


    @Override
    public UserSettingsResponse fromJson(JSONObject json) {
        // Returns null without touching the fields when no object is given; any non-null object
        // always yields a fresh, non-null data, built from null when "data" is absent or not an
        // object.
        if (json == null) return null;
        //返回数据
        data = new UserSettingsData(json.optJSONObject("data"));
        //返回json对象
        if(json.optString("result") != null){
            result = json.optString("result");
        }
        //返回说明
        if(json.optString("status") != null){
            status = json.optString("status");
        }
        return this;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            //返回数据
            if (data != null) {
                // Nests the object returned by the data's own toJson rather than a string.
                json.put("data", data.toJson());
            }
            //返回json对象
            if (result != null) {
                json.put("result", result);
            }
            //返回说明
            if (status != null) {
                json.put("status", status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public UserSettingsResponse update(UserSettingsResponse update) {
        //返回数据
        if (update.data != null) {
            this.data = update.data;
        }
        //返回json对象
        if (update.result != null) {
            this.result = update.result;
        }
        //返回说明
        if (update.status != null) {
            this.status = update.status;
        }
        return this;
    }

}

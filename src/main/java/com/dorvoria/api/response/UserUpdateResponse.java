/*
 * Converts a response whose "data" part is a UserTable and whose "result" and "status" parts are
 * strings, to and from org.json objects. fromJson sets the three public fields, toJson emits only
 * non-null ones, and update overlays the non-null fields of another response. getInstance hands
 * out one lazily built object kept in a public static field.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.UserTable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUpdateResponse extends BaseEntity {

    public static UserUpdateResponse instance;
    public static UserUpdateResponse getInstance(){
        if(instance==null){
            instance = new UserUpdateResponse();
        }
        return instance;
    }

    public UserUpdateResponse() {}

    public UserUpdateResponse(JSONObject json) {
        fromJson(json);
    }
    public UserUpdateResponse(String json) {
        fromJson(json);
    }

    /**
     *   返回数据
     */
    public UserTable data;
    /**
     *   返回json对象
     */
    public String result;
    /**
     *   返回说明
     */
    public String status;


    @Override
    public UserUpdateResponse fromJson(JSONObject json) {
        // Stops with null for a null object; past this check a new UserTable is always built from
        // optJSONObject, which passes null when "data" is missing or not an object, so data is
        // never null after a parse.
        if (json == null) return null;
        //返回数据
        data = new UserTable(json.optJSONObject("data"));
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
            // The exception is printed and swallowed, leaving the keys added so far in the
            // returned object.
            e.printStackTrace();
        }
        return json;
    }

    public UserUpdateResponse update(UserUpdateResponse update) {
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

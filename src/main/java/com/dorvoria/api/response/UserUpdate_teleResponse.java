/*
 * Keeps a response of three string fields, "data", "result" and "status", and converts it to and
 * from org.json objects. fromJson reads each key with optString, toJson writes back each non-null
 * field under the same key, and update merges another instance into this one. getInstance lazily
 * creates a shared instance stored in a public static field.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUpdate_teleResponse extends BaseEntity {

    public static UserUpdate_teleResponse instance;
    public static UserUpdate_teleResponse getInstance(){
        if(instance==null){
            instance = new UserUpdate_teleResponse();
        }
        return instance;
    }

    public UserUpdate_teleResponse() {}

    public UserUpdate_teleResponse(JSONObject json) {
        // Parses at construction; a null JSONObject leaves every field null.
        fromJson(json);
    }
    public UserUpdate_teleResponse(String json) {
        fromJson(json);
    }

    /**
     *   返回
     */
    public String data;
    /**
     *   返回json对象
     */
    public String result;
    /**
     *   返回说明
     */
    public String status;


    @Override
    public UserUpdate_teleResponse fromJson(JSONObject json) {
        if (json == null) return null;
        //返回
        if(json.optString("data") != null){
            // Because optString returns a non-null fallback when the key is absent, its guard
            // never fails and this assignment runs on every parse.
            data = json.optString("data");
        }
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
            //返回
            if (data != null) {
                json.put("data", data);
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

    public UserUpdate_teleResponse update(UserUpdate_teleResponse update) {
        //返回
        if (update.data != null) {
            // Only non-null values replace this object's fields, so a field can be set through
            // update but not cleared.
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

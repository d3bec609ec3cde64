/*
 * Parses and rebuilds a response holding a UserUcenterData under "data" and the strings "result"
 * and "status". Data flows in through the constructors or fromJson, out through toJson, and
 * between instances through update, which copies only fields that are non-null. A public static
 * field holds one shared instance that getInstance creates on first use.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.UserUcenterData;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUcenterResponse extends BaseEntity {

    public static UserUcenterResponse instance;
    public static UserUcenterResponse getInstance(){
        if(instance==null){
            instance = new UserUcenterResponse();
        }
        return instance;
    }

    public UserUcenterResponse() {}

    public UserUcenterResponse(JSONObject json) {
        fromJson(json);
    }
    public UserUcenterResponse(String json) {
        fromJson(json);
    }

    /**
     *   返回数据
     */
    public UserUcenterData data;
    /**
     *   返回json对象
     */
    public String result;
    /**
     *   返回说明
     */
    public String status;


    @Override
    public UserUcenterResponse fromJson(JSONObject json) {
        // On null the method stops before any field is assigned; the constructors ignore the null
        // it returns.
        if (json == null) return null;
        //返回数据
        data = new UserUcenterData(json.optJSONObject("data"));
        //返回json对象
        if(json.optString("result") != null){
            // optString never returns null, so a response without "result" still overwrites the
            // field with the library's fallback value.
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
            e.printStackTrace();
        }
        return json;
    }

    public UserUcenterResponse update(UserUcenterResponse update) {
        //返回数据
        if (update.data != null) {
            // After a parsed update this always runs, since fromJson never leaves data null.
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

/*
 * Holds one response made of a nested UserRegister_confirmData under "data" plus the strings
 * "result" and "status", and converts it to and from org.json objects. fromJson fills the public
 * fields, toJson writes back only those that are non-null, and update merges another instance into
 * this one field by field. getInstance lazily creates one shared object and keeps it in a public
 * static field.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.UserRegister_confirmData;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegister_confirmResponse extends BaseEntity {

    public static UserRegister_confirmResponse instance;
    public static UserRegister_confirmResponse getInstance(){
        if(instance==null){
            instance = new UserRegister_confirmResponse();
        }
        return instance;
    }

    public UserRegister_confirmResponse() {}

    public UserRegister_confirmResponse(JSONObject json) {
        fromJson(json);
    }
    public UserRegister_confirmResponse(String json) {
        fromJson(json);
    }

    /**
     *   返回数据
     */
    public UserRegister_confirmData data;
    /**
     *   返回json对象
     */
    public String result;
    /**
     *   返回说明
     */
    public String status;


    @Override
    public UserRegister_confirmResponse fromJson(JSONObject json) {
        // Null input sets nothing and returns null; the constructors discard that result, so an
        // object built from null keeps null fields. Otherwise data always gets a new object, even
        // when "data" is missing and optJSONObject hands its constructor null.
        if (json == null) return null;
        //返回数据
        data = new UserRegister_confirmData(json.optJSONObject("data"));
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
            e.printStackTrace();
        }
        return json;
    }

    public UserRegister_confirmResponse update(UserRegister_confirmResponse update) {
        //返回数据
        if (update.data != null) {
            // Assigns the same data object, not a copy, so both responses then share it.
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

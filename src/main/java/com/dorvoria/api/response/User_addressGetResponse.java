/*
 * Models a response with a User_addressGetData under "data" and the strings "result" and "status",
 * converting between those public fields and org.json objects. fromJson parses all three, toJson
 * skips null fields and nests the data's own JSON, and update copies non-null fields from another
 * response. One shared instance lives in a public static field and is created lazily by
 * getInstance.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.User_addressGetData;

import org.json.JSONException;
import org.json.JSONObject;

public class User_addressGetResponse extends BaseEntity {

    public static User_addressGetResponse instance;
    public static User_addressGetResponse getInstance(){
        if(instance==null){
            instance = new User_addressGetResponse();
        }
        return instance;
    }

    public User_addressGetResponse() {}

    public User_addressGetResponse(JSONObject json) {
        fromJson(json);
    }
    public User_addressGetResponse(String json) {
        fromJson(json);
    }

    /**
     *   返回数据
     */
    public User_addressGetData data;
    /**
     * Set through optString, so any parsed object leaves it non-null.
     */
    public String result;
    /**
     *   返回说明
     */
    public String status;


    @Override
    public User_addressGetResponse fromJson(JSONObject json) {
        // Null input ends with null; other input always gets a fresh data object, built from null
        // if "data" is absent.
        if (json == null) return null;
        //返回数据
        data = new User_addressGetData(json.optJSONObject("data"));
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

    public User_addressGetResponse update(User_addressGetResponse update) {
        //返回数据
        if (update.data != null) {
            // Both responses share this data object afterwards.
            this.data = update.data;
        }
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

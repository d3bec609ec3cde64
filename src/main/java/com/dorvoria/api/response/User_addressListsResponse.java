/*
 * Wraps a response whose "data" part is parsed into User_addressListsData while "result" and
 * "status" stay strings. fromJson fills the three public fields, toJson writes them back skipping
 * nulls, and update overlays another instance's non-null fields. The static getInstance creates
 * one shared object on first use and returns it on each later call.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.User_addressListsData;

import org.json.JSONException;
import org.json.JSONObject;

public class User_addressListsResponse extends BaseEntity {

    public static User_addressListsResponse instance;
    public static User_addressListsResponse getInstance(){
        if(instance==null){
            instance = new User_addressListsResponse();
        }
        return instance;
    }

    public User_addressListsResponse() {}

    public User_addressListsResponse(JSONObject json) {
        fromJson(json);
    }
    public User_addressListsResponse(String json) {
        fromJson(json);
    }

    /**
     *   返回数据
     */
    public User_addressListsData data;
    /**
     *   返回json对象
     */
    public String result;
    /**
     *   返回说明
     */
    public String status;


    @Override
    public User_addressListsResponse fromJson(JSONObject json) {
        // A null object stops parsing and returns null; past this point data is always replaced by
        // a new object, even when optJSONObject finds no "data" object and passes null.
        if (json == null) return null;
        //返回数据
        data = new User_addressListsData(json.optJSONObject("data"));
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
                // Nests the data's own JSON object rather than a string.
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

    public User_addressListsResponse update(User_addressListsResponse update) {
        //返回数据
        if (update.data != null) {
            // Because fromJson never leaves data null, merging a parsed response always replaces
            // this data with its reference.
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

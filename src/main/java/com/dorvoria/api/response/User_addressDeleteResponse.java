/*
 * Stores a response of three strings, "data", "result" and "status", and converts between those
 * public fields and an org.json JSONObject. fromJson reads all three with optString, toJson puts
 * back the non-null ones under the same keys, and update copies another instance's non-null fields
 * over this one. getInstance lazily creates and then keeps returning a single shared object.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class User_addressDeleteResponse extends BaseEntity {

    public static User_addressDeleteResponse instance;
    /**
     * Returns the same object on every call once created, unless a caller replaces the public
     * field.
     */
    public static User_addressDeleteResponse getInstance(){
        if(instance==null){
            instance = new User_addressDeleteResponse();
        }
        return instance;
    }

    public User_addressDeleteResponse() {}

    public User_addressDeleteResponse(JSONObject json) {
        fromJson(json);
    }
    public User_addressDeleteResponse(String json) {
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
    public User_addressDeleteResponse fromJson(JSONObject json) {
        if (json == null) return null;
        //返回
        if(json.optString("data") != null){
            // The guard above cannot fail because optString falls back to a non-null value, so
            // each parse overwrites data.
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
            // The error is printed and the method returns the keys it managed to add.
            e.printStackTrace();
        }
        return json;
    }

    public User_addressDeleteResponse update(User_addressDeleteResponse update) {
        //返回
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

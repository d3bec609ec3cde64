/*
 * Represents a response made of the strings "data", "result" and "status" and moves them between
 * public fields and an org.json JSONObject. fromJson sets them, toJson outputs only non-null ones,
 * and update copies the non-null fields of another response over this one. A lazily created shared
 * instance is held in a public static field and returned by getInstance.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class User_applyAddResponse extends BaseEntity {

    public static User_applyAddResponse instance;
    public static User_applyAddResponse getInstance(){
        if(instance==null){
            instance = new User_applyAddResponse();
        }
        return instance;
    }

    public User_applyAddResponse() {}

    public User_applyAddResponse(JSONObject json) {
        fromJson(json);
    }
    public User_applyAddResponse(String json) {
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
    public User_applyAddResponse fromJson(JSONObject json) {
        // Returns null for a null object without touching any field.
        if (json == null) return null;
        //返回
        if(json.optString("data") != null){
            // Always reached, since optString never returns null; a missing key still overwrites
            // data.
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
            // Only printed; the returned object keeps whatever keys were put before the failure.
            e.printStackTrace();
        }
        return json;
    }

    public User_applyAddResponse update(User_applyAddResponse update) {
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

/*
 * Carries a response made of a UserUpgrade_indexData under "data" and the strings "result" and
 * "status", moving them between public fields and org.json objects. Parsing sets all three, toJson
 * leaves out null fields, and update overlays another instance's non-null fields on this one.
 * getInstance builds one shared object on its first call and returns it afterwards.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.UserUpgrade_indexData;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUpgrade_indexResponse extends BaseEntity {

    public static UserUpgrade_indexResponse instance;
    public static UserUpgrade_indexResponse getInstance(){
        if(instance==null){
            instance = new UserUpgrade_indexResponse();
        }
        return instance;
    }

    public UserUpgrade_indexResponse() {}

    public UserUpgrade_indexResponse(JSONObject json) {
        fromJson(json);
    }
    public UserUpgrade_indexResponse(String json) {
        fromJson(json);
    }

    /**
     *   返回数据
     */
    public UserUpgrade_indexData data;
    /**
     * Never null after fromJson, since optString supplies a fallback for a missing key.
     */
    public String result;
    /**
     *   返回说明
     */
    public String status;


    @Override
    public UserUpgrade_indexResponse fromJson(JSONObject json) {
        // A null object ends parsing at once; otherwise the data constructor runs even if
        // optJSONObject found no "data" object and passed null.
        if (json == null) return null;
        //返回数据
        data = new UserUpgrade_indexData(json.optJSONObject("data"));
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
            // Only printed; the partly filled object is still returned.
            e.printStackTrace();
        }
        return json;
    }

    public UserUpgrade_indexResponse update(UserUpgrade_indexResponse update) {
        //返回数据
        if (update.data != null) {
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

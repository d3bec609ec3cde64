/*
 * Represents a response with a UserUpgrade_detailData under "data" and the strings "result" and
 * "status", and turns it into and out of org.json objects. fromJson fills the public fields,
 * toJson writes whichever are non-null, and update copies non-null fields from another response.
 * The public static instance is created lazily by getInstance and then reused.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.UserUpgrade_detailData;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUpgrade_detailResponse extends BaseEntity {

    public static UserUpgrade_detailResponse instance;
    public static UserUpgrade_detailResponse getInstance(){
        if(instance==null){
            instance = new UserUpgrade_detailResponse();
        }
        return instance;
    }

    public UserUpgrade_detailResponse() {}

    public UserUpgrade_detailResponse(JSONObject json) {
        fromJson(json);
    }
    public UserUpgrade_detailResponse(String json) {
        fromJson(json);
    }

    /**
     *   返回数据
     */
    public UserUpgrade_detailData data;
    /**
     * Read with optString, so after any parse it holds a non-null string even when the key was
     * absent.
     */
    public String result;
    /**
     *   返回说明
     */
    public String status;


    @Override
    public UserUpgrade_detailResponse fromJson(JSONObject json) {
        // Null input returns null and leaves the fields as they were; otherwise data always
        // receives a new object, built from null when optJSONObject finds no "data" object.
        if (json == null) return null;
        //返回数据
        data = new UserUpgrade_detailData(json.optJSONObject("data"));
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

    public UserUpgrade_detailResponse update(UserUpgrade_detailResponse update) {
        //返回数据
        if (update.data != null) {
            // The reference is shared, not copied, so later changes to it show in both responses.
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

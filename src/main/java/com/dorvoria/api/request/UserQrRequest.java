/*
 * Wraps one user_level_id value for a request, read from and written to org.json objects, with
 * update copying it from another instance only when non-null.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserQrRequest extends BaseEntity {
    public static UserQrRequest instance;
    public static UserQrRequest getInstance(){
        if(instance==null){
            instance=new UserQrRequest();
        }
        return instance;
    }
	public UserQrRequest() {
    }
    public UserQrRequest(JSONObject json) {
        fromJson(json);
    }
    public UserQrRequest(String content) {
        fromJson(content);
    }
    public String user_level_id;
    /**
     * null json returns null and keeps user_level_id; otherwise the field gets the optString
     * value, an empty string when the key is missing.
     */
    public UserQrRequest fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        { String v=json.optString("user_level_id");if(v!=null){user_level_id=json.optString("user_level_id");}}

        return this;
    }
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // A null user_level_id is omitted, giving an empty object.
            if(user_level_id!=null)json.put("user_level_id", user_level_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    
    public UserQrRequest update(UserQrRequest entity) {
        if(entity.user_level_id!=null)user_level_id=entity.user_level_id;

        return this;
    }
}

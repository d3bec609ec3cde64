/*
 * Holds a single push_token for a request and converts it to and from a JSON object, merging from
 * another instance only when its token is non-null.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLogoutRequest extends BaseEntity {
    public static UserLogoutRequest instance;
    public static UserLogoutRequest getInstance(){
        if(instance==null){
            instance=new UserLogoutRequest();
        }
        return instance;
    }
	public UserLogoutRequest() {
    }
    public UserLogoutRequest(JSONObject json) {
        fromJson(json);
    }
    public UserLogoutRequest(String content) {
        fromJson(content);
    }
    public String push_token;
    public UserLogoutRequest fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        { String v=json.optString("push_token");if(v!=null){push_token=json.optString("push_token");}}

        return this;
    }
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // When push_token is null the result is an empty JSON object.
            if(push_token!=null)json.put("push_token", push_token);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    
    public UserLogoutRequest update(UserLogoutRequest entity) {
        // entity must not be null.
        if(entity.push_token!=null)push_token=entity.push_token;

        return this;
    }
}

/*
 * Request entity without fields: toJson always returns an empty JSON object, fromJson inspects
 * nothing but the null check, and update is a no-op returning this.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONObject;

public class UserLogin_infoRequest extends BaseEntity {
    public static UserLogin_infoRequest instance;
    public static UserLogin_infoRequest getInstance(){
        if(instance==null){
            instance=new UserLogin_infoRequest();
        }
        return instance;
    }
	public UserLogin_infoRequest() {
    }
    public UserLogin_infoRequest(JSONObject json) {
        fromJson(json);
    }
    public UserLogin_infoRequest(String content) {
        fromJson(content);
    }
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        return json;
    }
    /**
     * null input gives null; any other object, whatever it contains, gives this unchanged.
     */
    public UserLogin_infoRequest fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        return this;
    }
    
    public UserLogin_infoRequest update(UserLogin_infoRequest entity) {
        return this;
    }
}

/*
 * Request entity with no fields whose JSON form is always an empty object; parsing and update
 * leave the instance unchanged and return it, except that fromJson returns null for null input.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONObject;

public class UserCancel_upgradeRequest extends BaseEntity {
    public static UserCancel_upgradeRequest instance;
    /**
     * Lazily creates one shared instance; the field is public, so it can also be replaced
     * directly.
     */
    public static UserCancel_upgradeRequest getInstance(){
        if(instance==null){
            instance=new UserCancel_upgradeRequest();
        }
        return instance;
    }
	public UserCancel_upgradeRequest() {
    }
    public UserCancel_upgradeRequest(JSONObject json) {
        fromJson(json);
    }
    public UserCancel_upgradeRequest(String content) {
        fromJson(content);
    }
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        return json;
    }
    public UserCancel_upgradeRequest fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        return this;
    }
    
    public UserCancel_upgradeRequest update(UserCancel_upgradeRequest entity) {
        return this;
    }
}

/*
 * Request body with no fields: serialization always produces an empty JSON object, parsing only
 * checks for null, and update changes nothing, so every instance is interchangeable.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONObject;

public class PublicSettingsRequest extends BaseEntity {
    public static PublicSettingsRequest instance;
    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static PublicSettingsRequest getInstance(){
        if(instance==null){
            instance=new PublicSettingsRequest();
        }
        return instance;
    }
	public PublicSettingsRequest() {
    }
    public PublicSettingsRequest(JSONObject json) {
        fromJson(json);
    }
    public PublicSettingsRequest(String content) {
        fromJson(content);
    }
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        return json;
    }
    public PublicSettingsRequest fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        return this;
    }
    
    public PublicSettingsRequest update(PublicSettingsRequest entity) {
        return this;
    }
}

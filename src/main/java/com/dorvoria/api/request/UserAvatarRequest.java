/*
 * Wraps a single file string for a request, read from and written to org.json objects; update
 * takes the other instance's file only when it is non-null.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAvatarRequest extends BaseEntity {
    public static UserAvatarRequest instance;
    public static UserAvatarRequest getInstance(){
        if(instance==null){
            instance=new UserAvatarRequest();
        }
        return instance;
    }
	public UserAvatarRequest() {
    }
    public UserAvatarRequest(JSONObject json) {
        fromJson(json);
    }
    public UserAvatarRequest(String content) {
        fromJson(content);
    }
    public String file;
    public UserAvatarRequest fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        { String v=json.optString("file");if(v!=null){file=json.optString("file");}}

        return this;
    }
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // A null file is omitted rather than written as JSON null.
            if(file!=null)json.put("file", file);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    
    public UserAvatarRequest update(UserAvatarRequest entity) {
        if(entity.file!=null)file=entity.file;

        return this;
    }
}

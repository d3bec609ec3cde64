/*
 * Holds one id value for a request and maps it to and from a JSON object under the key id.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserGetRequest extends BaseEntity {
    public static UserGetRequest instance;
    public static UserGetRequest getInstance(){
        if(instance==null){
            instance=new UserGetRequest();
        }
        return instance;
    }
	public UserGetRequest() {
    }
    public UserGetRequest(JSONObject json) {
        fromJson(json);
    }
    public UserGetRequest(String content) {
        fromJson(content);
    }
    public String id;
    /**
     * Returns null without touching id when json is null; otherwise id becomes the optString
     * result, which is empty when the key is missing.
     */
    public UserGetRequest fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        { String v=json.optString("id");if(v!=null){id=json.optString("id");}}

        return this;
    }
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if(id!=null)json.put("id", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    
    /**
     * entity must be non-null; a null id in entity keeps the current id.
     */
    public UserGetRequest update(UserGetRequest entity) {
        if(entity.id!=null)id=entity.id;

        return this;
    }
}

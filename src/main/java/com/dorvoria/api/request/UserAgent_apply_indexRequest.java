/*
 * Fieldless request entity: toJson returns a new empty JSON object each call, fromJson reads
 * nothing from its argument, and update returns this untouched.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONObject;

public class UserAgent_apply_indexRequest extends BaseEntity {
    public static UserAgent_apply_indexRequest instance;
    public static UserAgent_apply_indexRequest getInstance(){
        if(instance==null){
            instance=new UserAgent_apply_indexRequest();
        }
        return instance;
    }
	public UserAgent_apply_indexRequest() {
    }
    public UserAgent_apply_indexRequest(JSONObject json) {
        fromJson(json);
    }
    public UserAgent_apply_indexRequest(String content) {
        fromJson(content);
    }
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        return json;
    }
    /**
     * Gives null for a null argument and this otherwise, so the result only distinguishes null
     * input from non-null input.
     */
    public UserAgent_apply_indexRequest fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        return this;
    }
    
    public UserAgent_apply_indexRequest update(UserAgent_apply_indexRequest entity) {
        return this;
    }
}

/*
 * Fieldless request type whose JSON form is always an empty object; fromJson and update return
 * this without change, and fromJson returns null only for a null argument.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONObject;

public class UserOffline_pay_indexRequest extends BaseEntity {
    public static UserOffline_pay_indexRequest instance;
    /**
     * Lazily creates the single shared instance on the first call and hands back that object
     * afterwards.
     */
    public static UserOffline_pay_indexRequest getInstance(){
        if(instance==null){
            instance=new UserOffline_pay_indexRequest();
        }
        return instance;
    }
	public UserOffline_pay_indexRequest() {
    }
    public UserOffline_pay_indexRequest(JSONObject json) {
        fromJson(json);
    }
    public UserOffline_pay_indexRequest(String content) {
        fromJson(content);
    }
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        return json;
    }
    public UserOffline_pay_indexRequest fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        return this;
    }
    
    public UserOffline_pay_indexRequest update(UserOffline_pay_indexRequest entity) {
        return this;
    }
}

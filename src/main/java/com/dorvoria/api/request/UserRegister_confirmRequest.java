/*
 * Carries invite_tele, realname, tele and user_level_id for one request and maps them to and from
 * JSON objects. fromJson assigns all four from the given object, toJson emits the non-null ones,
 * and update merges non-null values from another instance.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegister_confirmRequest extends BaseEntity {
    public static UserRegister_confirmRequest instance;
    public static UserRegister_confirmRequest getInstance(){
        if(instance==null){
            instance=new UserRegister_confirmRequest();
        }
        return instance;
    }
	public UserRegister_confirmRequest() {
    }
    /**
     * Parses immediately; a null argument leaves all four fields null.
     */
    public UserRegister_confirmRequest(JSONObject json) {
        fromJson(json);
    }
    public UserRegister_confirmRequest(String content) {
        fromJson(content);
    }
    public String invite_tele;
    public String realname;
    public String tele;
    public String user_level_id;
    /**
     * optString gives an empty string for an absent key, so for {"tele":"1"} the result has tele
     * set and the other three fields empty, not null.
     */
    public UserRegister_confirmRequest fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        { String v=json.optString("invite_tele");if(v!=null){invite_tele=json.optString("invite_tele");}}
        { String v=json.optString("realname");if(v!=null){realname=json.optString("realname");}}
        { String v=json.optString("tele");if(v!=null){tele=json.optString("tele");}}
        { String v=json.optString("user_level_id");if(v!=null){user_level_id=json.optString("user_level_id");}}

        return this;
    }
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if(invite_tele!=null)json.put("invite_tele", invite_tele);
            if(realname!=null)json.put("realname", realname);
            if(tele!=null)json.put("tele", tele);
            if(user_level_id!=null)json.put("user_level_id", user_level_id);

        } catch (JSONException e) {
            // On JSONException the stack trace is printed and the fields written before the
            // failure are still returned.
            e.printStackTrace();
        }
        return json;
    }
    
    public UserRegister_confirmRequest update(UserRegister_confirmRequest entity) {
        // entity must be non-null; null fields there leave the matching fields here unchanged.
        if(entity.invite_tele!=null)invite_tele=entity.invite_tele;
        if(entity.realname!=null)realname=entity.realname;
        if(entity.tele!=null)tele=entity.tele;
        if(entity.user_level_id!=null)user_level_id=entity.user_level_id;

        return this;
    }
}

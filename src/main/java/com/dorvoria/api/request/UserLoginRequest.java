/*
 * Holds eleven string fields for a request and converts them to and from org.json objects.
 * fromJson assigns every field from the given object, toJson emits only the non-null ones, and
 * update merges in the non-null fields of another instance. getInstance gives one lazily created
 * object shared by its callers.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginRequest extends BaseEntity {
    public static UserLoginRequest instance;
    /**
     * The first call builds the instance; later calls return that same object, so state set by one
     * caller is seen by the next.
     */
    public static UserLoginRequest getInstance(){
        if(instance==null){
            instance=new UserLoginRequest();
        }
        return instance;
    }
	public UserLoginRequest() {
    }
    public UserLoginRequest(JSONObject json) {
        fromJson(json);
    }
    public UserLoginRequest(String content) {
        fromJson(content);
    }
    public String code;
    public String dev;
    public String invite_tele;
    public String keyid;
    public String password;
    public String realname;
    public String scene;
    public String tele;
    public String tele_token;
    public String type;
    public String user_level_id;
    /**
     * Returns null with every field unchanged when json is null.
     */
    public UserLoginRequest fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        { String v=json.optString("code");if(v!=null){code=json.optString("code");}}
        { String v=json.optString("dev");if(v!=null){dev=json.optString("dev");}}
        { String v=json.optString("invite_tele");if(v!=null){invite_tele=json.optString("invite_tele");}}
        { String v=json.optString("keyid");if(v!=null){keyid=json.optString("keyid");}}
        { String v=json.optString("password");if(v!=null){password=json.optString("password");}}
        { String v=json.optString("realname");if(v!=null){realname=json.optString("realname");}}
        { String v=json.optString("scene");if(v!=null){scene=json.optString("scene");}}
        { String v=json.optString("tele");if(v!=null){tele=json.optString("tele");}}
        { String v=json.optString("tele_token");if(v!=null){tele_token=json.optString("tele_token");}}
        { String v=json.optString("type");if(v!=null){type=json.optString("type");}}
        { String v=json.optString("user_level_id");if(v!=null){user_level_id=json.optString("user_level_id");}}

        return this;
    }
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // Fields still null are left out, so a parsed instance, whose fields are all non-null,
            // serializes all eleven keys.
            if(code!=null)json.put("code", code);
            if(dev!=null)json.put("dev", dev);
            if(invite_tele!=null)json.put("invite_tele", invite_tele);
            if(keyid!=null)json.put("keyid", keyid);
            if(password!=null)json.put("password", password);
            if(realname!=null)json.put("realname", realname);
            if(scene!=null)json.put("scene", scene);
            if(tele!=null)json.put("tele", tele);
            if(tele_token!=null)json.put("tele_token", tele_token);
            if(type!=null)json.put("type", type);
            if(user_level_id!=null)json.put("user_level_id", user_level_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    
    public UserLoginRequest update(UserLoginRequest entity) {
        // entity must be non-null; each field is taken from entity only when it is non-null, so an
        // empty string does replace the current value.
        if(entity.code!=null)code=entity.code;
        if(entity.dev!=null)dev=entity.dev;
        if(entity.invite_tele!=null)invite_tele=entity.invite_tele;
        if(entity.keyid!=null)keyid=entity.keyid;
        if(entity.password!=null)password=entity.password;
        if(entity.realname!=null)realname=entity.realname;
        if(entity.scene!=null)scene=entity.scene;
        if(entity.tele!=null)tele=entity.tele;
        if(entity.tele_token!=null)tele_token=entity.tele_token;
        if(entity.type!=null)type=entity.type;
        if(entity.user_level_id!=null)user_level_id=entity.user_level_id;

        return this;
    }
}

/*
 * Carries a scene and a tele string for one request and converts them to and from org.json
 * objects. fromJson overwrites both fields from the given object, toJson emits only the non-null
 * ones, and update copies in whichever of the other instance's fields are non-null.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsSend_verify_codeRequest extends BaseEntity {
    public static SmsSend_verify_codeRequest instance;
    public static SmsSend_verify_codeRequest getInstance(){
        if(instance==null){
            instance=new SmsSend_verify_codeRequest();
        }
        return instance;
    }
	public SmsSend_verify_codeRequest() {
    }
    public SmsSend_verify_codeRequest(JSONObject json) {
        fromJson(json);
    }
    public SmsSend_verify_codeRequest(String content) {
        fromJson(content);
    }
    public String scene;
    public String tele;
    /**
     * Returns null for a null argument and leaves the fields as they were; the constructors ignore
     * this result.
     */
    public SmsSend_verify_codeRequest fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        { String v=json.optString("scene");if(v!=null){scene=json.optString("scene");}}
        { String v=json.optString("tele");if(v!=null){tele=json.optString("tele");}}

        return this;
    }
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if(scene!=null)json.put("scene", scene);
            if(tele!=null)json.put("tele", tele);

        } catch (JSONException e) {
            // A JSONException is printed and the object built so far is returned.
            e.printStackTrace();
        }
        return json;
    }
    
    public SmsSend_verify_codeRequest update(SmsSend_verify_codeRequest entity) {
        if(entity.scene!=null)scene=entity.scene;
        if(entity.tele!=null)tele=entity.tele;

        return this;
    }
}

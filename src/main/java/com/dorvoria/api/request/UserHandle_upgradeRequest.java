/*
 * Carries level_id and upgrade_type for one request and maps them to and from JSON objects.
 * Parsing overwrites both fields, serialization skips null ones, and update copies only the
 * non-null fields of another instance.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserHandle_upgradeRequest extends BaseEntity {
    public static UserHandle_upgradeRequest instance;
    /**
     * Returns one lazily built instance shared by all callers of this method.
     */
    public static UserHandle_upgradeRequest getInstance(){
        if(instance==null){
            instance=new UserHandle_upgradeRequest();
        }
        return instance;
    }
	public UserHandle_upgradeRequest() {
    }
    public UserHandle_upgradeRequest(JSONObject json) {
        fromJson(json);
    }
    public UserHandle_upgradeRequest(String content) {
        fromJson(content);
    }
    public String level_id;
    public String upgrade_type;
    public UserHandle_upgradeRequest fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        { String v=json.optString("level_id");if(v!=null){level_id=json.optString("level_id");}}
        { String v=json.optString("upgrade_type");if(v!=null){upgrade_type=json.optString("upgrade_type");}}

        return this;
    }
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if(level_id!=null)json.put("level_id", level_id);
            if(upgrade_type!=null)json.put("upgrade_type", upgrade_type);

        } catch (JSONException e) {
            // On JSONException the stack trace is printed and the partly built object is returned.
            e.printStackTrace();
        }
        return json;
    }
    
    public UserHandle_upgradeRequest update(UserHandle_upgradeRequest entity) {
        if(entity.level_id!=null)level_id=entity.level_id;
        if(entity.upgrade_type!=null)upgrade_type=entity.upgrade_type;

        return this;
    }
}

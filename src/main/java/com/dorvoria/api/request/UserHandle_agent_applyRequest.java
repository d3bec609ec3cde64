/*
 * Collects the fields of one request, code, a list of image strings, level_id, tele, tele_token
 * and username, and maps them to and from org.json objects. fromJson overwrites the fields in
 * place, toJson writes only the non-null strings but always writes img_list, and update merges
 * another instance's non-null fields by reference.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserHandle_agent_applyRequest extends BaseEntity {
    /**
     * Created lazily and shared. Because fromJson replaces img_list, repeated parsing into this
     * instance does not add up entries.
     */
    public static UserHandle_agent_applyRequest instance;
    public static UserHandle_agent_applyRequest getInstance(){
        if(instance==null){
            instance=new UserHandle_agent_applyRequest();
        }
        return instance;
    }
	public UserHandle_agent_applyRequest() {
    }
    public UserHandle_agent_applyRequest(String content) {
        fromJson(content);
    }
    public UserHandle_agent_applyRequest(JSONObject json) {
        fromJson(json);
    }

    public String code;
    /**
     * Starts empty so toJson can iterate it without a null check.
     */
    public ArrayList<String> img_list=new ArrayList<String>();
    public String level_id;
    public String tele;
    public String tele_token;
    public String username;

    /**
     * Returns null and changes nothing when json is null.
     */
    public UserHandle_agent_applyRequest fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        { String v=json.optString("code");if(v!=null){code=json.optString("code");}}
    	try {
    	        // optJSONArray gives null for a missing or non-array value, in which case the
    	        // current img_list is kept.
    	        JSONArray array = json.optJSONArray("img_list");
    	        {if(array!=null){ img_list=new ArrayList<String>(); for (int i = 0; i < array.length(); i++) {
    	                // If getString throws, the catch prints it and parsing goes on with
    	                // level_id and the later keys, leaving img_list with the entries added so
    	                // far.
    	                String obj = array.getString(i);
    	                img_list.add(obj);
    	            }}}
        }catch(JSONException e) {
            e.printStackTrace();
        }
        { String v=json.optString("level_id");if(v!=null){level_id=json.optString("level_id");}}
        { String v=json.optString("tele");if(v!=null){tele=json.optString("tele");}}
        { String v=json.optString("tele_token");if(v!=null){tele_token=json.optString("tele_token");}}
        { String v=json.optString("username");if(v!=null){username=json.optString("username");}}

        return this;
    }
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if(code!=null)json.put("code", code);
            // img_list is always emitted, as an empty array when the list has no entries.
            JSONArray array=new JSONArray();
            for(int i=0;i<img_list.size();i++){
                array.put(img_list.get(i));
            }
            json.put("img_list",array);
            if(level_id!=null)json.put("level_id", level_id);
            if(tele!=null)json.put("tele", tele);
            if(tele_token!=null)json.put("tele_token", tele_token);
            if(username!=null)json.put("username", username);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    
    public UserHandle_agent_applyRequest update(UserHandle_agent_applyRequest entity) {
        if(entity.code!=null)code=entity.code;
        // Assigns the same list object, so later changes through either instance affect both.
        if(entity.img_list!=null)img_list=entity.img_list;
        if(entity.level_id!=null)level_id=entity.level_id;
        if(entity.tele!=null)tele=entity.tele;
        if(entity.tele_token!=null)tele_token=entity.tele_token;
        if(entity.username!=null)username=entity.username;

        return this;
    }
}

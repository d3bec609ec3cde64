/*
 * Holds a user's settings as a list of LinkData entries and converts it to and from JSON. fromJson
 * rebuilds config_list from the "config_list" array, toJson writes it back element by element, and
 * update copies the list reference from another instance. getInstance hands out one shared, lazily
 * created instance.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  个人-设置对象 
*/
public class UserSettingsData extends BaseEntity {

    /**
     * Created on the first getInstance call and reused afterwards; it is public, so any code can
     * also reassign it directly.
     */
    public static UserSettingsData instance =null;
    public ArrayList<LinkData> config_list = new ArrayList<LinkData>();

    public UserSettingsData(){ }
    public UserSettingsData(String str) { fromJson(str); }
    public UserSettingsData(JSONObject obj) {
        fromJson(obj);
    }

    public static UserSettingsData getInstance() {
        if(instance==null)instance = new UserSettingsData();
        return instance;
    }

    /**
     * Replaces config_list when present, so parsing twice keeps only the latest entries.
     * Returns null, not this, for a null object.
     */
    @Override
    public UserSettingsData fromJson(JSONObject obj) {
        if(obj==null) return null;
        try {
            JSONArray arr = obj.optJSONArray("config_list");
            if(arr!=null) {
                config_list = new ArrayList<LinkData>();
                for(int i=0;i<arr.length();i++) {
                    // getJSONObject throws for an element that is not an object; the catch below
                    // then ends parsing and keeps the entries already added, so [{..}, 5] leaves
                    // one item.
                    JSONObject ob = arr.getJSONObject(i);
                    LinkData item = new LinkData();
                    item.fromJson(ob);
                    config_list.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            JSONArray arr = new JSONArray();
            // An empty list still produces an empty "config_list" array, so the key is always
            // present in the output.
            for(int i=0;i<config_list.size();i++) arr.put(config_list.get(i).toJson());
            obj.put("config_list", arr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public UserSettingsData update(UserSettingsData d) {
        // d must be non-null. This takes d's list itself rather than a copy, so later changes made
        // through either object are seen by both.
        if(d.config_list!=null) this.config_list = d.config_list;
        return this;
    }
}

/*
 * Holds the data shown when adding an application: apply, commission and help URLs, a commission
 * tip, and the user record. fromJson reads each field from a JSON object, toJson writes the
 * non-null ones back under the same keys, and update merges non-null fields from another instance.
 * getInstance provides a single shared instance, created lazily.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.UserTable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请信息对象 
*/
public class User_applyAdd_infoData extends BaseEntity {

    public static User_applyAdd_infoData instance =null;
    public String apply_url;
    public String commission_tip;
    public String commission_url;
    public String help_url;
    public UserTable user;

    public static User_applyAdd_infoData getInstance() {
        if(instance==null)instance = new User_applyAdd_infoData();
        return instance;
    }

    public User_applyAdd_infoData(){ }
    public User_applyAdd_infoData(JSONObject obj) {
        fromJson(obj);
    }
    public User_applyAdd_infoData(String str) { fromJson(str); }

    @Override
    public User_applyAdd_infoData fromJson(JSONObject obj) {
        if(obj==null) return null;
        // optString returns an empty string rather than null for a missing key, so these checks
        // always pass and each string field is overwritten on every parse.
        if(obj.optString("apply_url")!=null)apply_url = obj.optString("apply_url");
        if(obj.optString("commission_tip")!=null)commission_tip = obj.optString("commission_tip");
        if(obj.optString("commission_url")!=null)commission_url = obj.optString("commission_url");
        if(obj.optString("help_url")!=null)help_url = obj.optString("help_url");
        // Always creates a UserTable, even without a "user" key, so user is non-null afterwards.
        user = new UserTable(obj.optJSONObject("user"));
        return this;
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            if(apply_url!=null)obj.put("apply_url", apply_url);
            if(commission_tip!=null)obj.put("commission_tip", commission_tip);
            if(commission_url!=null)obj.put("commission_url", commission_url);
            if(help_url!=null)obj.put("help_url", help_url);
            if(user!=null)obj.put("user", user.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Because parsed strings are never null, merging a parsed d replaces every string field here;
     * d itself must be non-null.
     */
    public User_applyAdd_infoData update(User_applyAdd_infoData d) {
        if(d.apply_url!=null) this.apply_url = d.apply_url;
        if(d.commission_tip!=null) this.commission_tip = d.commission_tip;
        if(d.commission_url!=null) this.commission_url = d.commission_url;
        if(d.help_url!=null) this.help_url = d.help_url;
        if(d.user!=null) this.user = d.user;
        return this;
    }
}

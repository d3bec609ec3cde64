/*
 * Models the user-centre payload: a black_remain_seconds string, a list of menu-group links, an
 * upgrade button, the user record and a level id. fromJson fills every field from one JSON object,
 * toJson writes them back under the same keys, and update merges non-null fields from another
 * instance by reference. getInstance provides a shared, lazily created instance.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.UserTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  个人中心对象 
*/
public class UserUcenterData extends BaseEntity {

    public static UserUcenterData instance =null;
    public String black_remain_seconds;
    public ArrayList<LinkData> menu_group_list = new ArrayList<LinkData>();
    public LinkData upgrade_btn;
    public UserTable user;
    public String user_level_id;

    public UserUcenterData(){ }
    public UserUcenterData(String str) { fromJson(str); }
    public UserUcenterData(JSONObject obj) {
        fromJson(obj);
    }

    public static UserUcenterData getInstance() {
        if(instance==null)instance = new UserUcenterData();
        return instance;
    }

    /**
     * Replaces menu_group_list when present. Returns null instead of this for a null
     * object.
     */
    @Override
    public UserUcenterData fromJson(JSONObject obj) {
        if(obj==null) return null;
        // In org.json, optString never returns null; a missing key yields an empty string, so this
        // field is always overwritten on parse.
        if(obj.optString("black_remain_seconds")!=null)black_remain_seconds = obj.optString("black_remain_seconds");
        try {
            JSONArray arr = obj.optJSONArray("menu_group_list");
            if(arr!=null) {
                menu_group_list = new ArrayList<LinkData>();
                for(int i=0;i<arr.length();i++) {
                    // A non-object element throws here. The catch stops the loop with earlier
                    // items kept, and parsing then continues with upgrade_btn, because the try
                    // only covers the array.
                    JSONObject ob = arr.getJSONObject(i);
                    LinkData item = new LinkData();
                    item.fromJson(ob);
                    menu_group_list.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Built even when the key is absent, so after fromJson, upgrade_btn and user are never
        // null and the null checks for them in toJson always pass.
        upgrade_btn = new LinkData(obj.optJSONObject("upgrade_btn"));
        user = new UserTable(obj.optJSONObject("user"));
        if(obj.optString("user_level_id")!=null)user_level_id = obj.optString("user_level_id");
        return this;
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            if(black_remain_seconds!=null)obj.put("black_remain_seconds", black_remain_seconds);
            JSONArray arr = new JSONArray();
            for(int i=0;i<menu_group_list.size();i++) arr.put(menu_group_list.get(i).toJson());
            obj.put("menu_group_list", arr);
            if(upgrade_btn!=null)obj.put("upgrade_btn", upgrade_btn.toJson());
            if(user!=null)obj.put("user", user.toJson());
            if(user_level_id!=null)obj.put("user_level_id", user_level_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * d must be non-null. Non-null fields of d replace ours by reference; since fromJson fills
     * every string field, merging a parsed d overwrites them all, possibly with empty strings.
     */
    public UserUcenterData update(UserUcenterData d) {
        if(d.black_remain_seconds!=null) this.black_remain_seconds = d.black_remain_seconds;
        if(d.menu_group_list!=null) this.menu_group_list = d.menu_group_list;
        if(d.upgrade_btn!=null) this.upgrade_btn = d.upgrade_btn;
        if(d.user!=null) this.user = d.user;
        if(d.user_level_id!=null) this.user_level_id = d.user_level_id;
        return this;
    }
}

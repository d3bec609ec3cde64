/*
 * Holds one page of user level log entries as User_level_logTable rows with PageInfoData paging.
 * fromJson replaces the list from the "list" array and wraps "pageInfo", toJson writes both back
 * with the list always present, and update merges non-null references from another instance.
 * getInstance returns one shared instance created lazily.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.User_level_logTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  等级日志列表对象 
*/
public class User_level_logListsData extends BaseEntity {

    /**
     * Created on the first getInstance call and reused afterwards; because it is public, it can
     * also be reassigned directly.
     */
    public static User_level_logListsData instance =null;
    public ArrayList<User_level_logTable> list = new ArrayList<User_level_logTable>();
    public PageInfoData pageInfo;

    public User_level_logListsData(){ }
    public User_level_logListsData(String str) { fromJson(str); }
    public User_level_logListsData(JSONObject obj) {
        fromJson(obj);
    }

    public static User_level_logListsData getInstance() {
        if(instance==null)instance = new User_level_logListsData();
        return instance;
    }

    /**
     * Replaces list when present, so repeated parsing does not accumulate entries. A null object
     * returns null, not this.
     */
    @Override
    public User_level_logListsData fromJson(JSONObject obj) {
        if(obj==null) return null;
        try {
            JSONArray arr = obj.optJSONArray("list");
            if(arr!=null) {
                list = new ArrayList<User_level_logTable>();
                for(int i=0;i<arr.length();i++) {
                    JSONObject ob = arr.getJSONObject(i);
                    // Each row parses itself from its element. An element that is not an object
                    // throws in getJSONObject above, which ends the loop with the earlier rows
                    // kept.
                    User_level_logTable item = new User_level_logTable();
                    item.fromJson(ob);
                    list.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Constructed regardless of the key, so pageInfo is non-null after any parse of a non-null
        // object.
        pageInfo = new PageInfoData(obj.optJSONObject("pageInfo"));
        return this;
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            JSONArray arr = new JSONArray();
            for(int i=0;i<list.size();i++) arr.put(list.get(i).toJson());
            obj.put("list", arr);
            if(pageInfo!=null)obj.put("pageInfo", pageInfo.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public User_level_logListsData update(User_level_logListsData d) {
        if(d.list!=null) this.list = d.list;
        if(d.pageInfo!=null) this.pageInfo = d.pageInfo;
        return this;
    }
}

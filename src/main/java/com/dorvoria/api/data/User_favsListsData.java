/*
 * Holds one page of a user's favourites as UserTable entries with PageInfoData paging. fromJson
 * rebuilds the list from the "list" array and wraps "pageInfo", toJson serializes both, and update
 * merges non-null references from another instance. getInstance returns a shared instance made on
 * first use.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.UserTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户收藏列表对象 
*/
public class User_favsListsData extends BaseEntity {

    public static User_favsListsData instance =null;
    public ArrayList<UserTable> list = new ArrayList<UserTable>();
    public PageInfoData pageInfo;

    public User_favsListsData(){ }
    public User_favsListsData(String str) { fromJson(str); }
    public User_favsListsData(JSONObject obj) {
        fromJson(obj);
    }

    public static User_favsListsData getInstance() {
        if(instance==null)instance = new User_favsListsData();
        return instance;
    }

    /**
     * Replaces list when present, so parsing twice does not duplicate entries. Null input returns
     * null instead of this.
     */
    @Override
    public User_favsListsData fromJson(JSONObject obj) {
        if(obj==null) return null;
        try {
            JSONArray arr = obj.optJSONArray("list");
            if(arr!=null) {
                list = new ArrayList<UserTable>();
                for(int i=0;i<arr.length();i++) {
                    // A non-object element throws and the catch stops the loop, keeping earlier
                    // entries; for example, a three-element array whose second element is a number
                    // yields one entry.
                    JSONObject ob = arr.getJSONObject(i);
                    UserTable item = new UserTable();
                    item.fromJson(ob);
                    list.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // pageInfo is constructed even when the key is missing, so it is non-null after parsing.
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

    public User_favsListsData update(User_favsListsData d) {
        // The list object is shared with d rather than copied; d must be non-null.
        if(d.list!=null) this.list = d.list;
        if(d.pageInfo!=null) this.pageInfo = d.pageInfo;
        return this;
    }
}

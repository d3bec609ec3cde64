/*
 * Holds one page of user addresses: a list of User_addressTable rows plus PageInfoData paging
 * details. fromJson rebuilds the list from the "list" array and wraps "pageInfo", toJson writes
 * both back, and update copies non-null references from another instance. getInstance returns a
 * shared instance created on the first call.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.User_addressTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  地址列表对象 
*/
public class User_addressListsData extends BaseEntity {

    public static User_addressListsData instance =null;
    public ArrayList<User_addressTable> list = new ArrayList<User_addressTable>();
    public PageInfoData pageInfo;

    public User_addressListsData(){ }
    public User_addressListsData(String str) { fromJson(str); }
    public User_addressListsData(JSONObject obj) {
        fromJson(obj);
    }

    public static User_addressListsData getInstance() {
        if(instance==null)instance = new User_addressListsData();
        return instance;
    }

    /**
     * Replaces list when present, so repeated parsing does not accumulate entries. Null input
     * returns null.
     */
    @Override
    public User_addressListsData fromJson(JSONObject obj) {
        if(obj==null) return null;
        try {
            JSONArray arr = obj.optJSONArray("list");
            if(arr!=null) {
                list = new ArrayList<User_addressTable>();
                for(int i=0;i<arr.length();i++) {
                    // An element that is not an object throws; the catch keeps the rows parsed so
                    // far and pageInfo is still read, so [{..},{..},"x"] yields two rows.
                    JSONObject ob = arr.getJSONObject(i);
                    User_addressTable item = new User_addressTable();
                    item.fromJson(ob);
                    list.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Constructed whether or not "pageInfo" is present, so pageInfo is never null after
        // parsing.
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

    public User_addressListsData update(User_addressListsData d) {
        // list and pageInfo are taken by reference from d, which must be non-null.
        if(d.list!=null) this.list = d.list;
        if(d.pageInfo!=null) this.pageInfo = d.pageInfo;
        return this;
    }
}

/*
 * Holds one page of application records with a commission total: a list of User_applyTable items,
 * PageInfoData paging and a total_comm string. fromJson rebuilds the list, wraps "pageInfo" and
 * reads "total_comm", toJson writes all three back, and update merges non-null references from
 * another instance. getInstance gives one shared, lazily created instance.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.User_applyTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请列表返回对象
 */
public class User_applyIndexData extends BaseEntity {

    public static User_applyIndexData instance =null;
    public ArrayList<User_applyTable> list = new ArrayList<User_applyTable>();
    public PageInfoData pageInfo;
    public String total_comm;

    public User_applyIndexData(){ }
    public User_applyIndexData(String str) { fromJson(str); }
    public User_applyIndexData(JSONObject obj) {
        fromJson(obj);
    }

    public static User_applyIndexData getInstance() {
        if(instance==null)instance = new User_applyIndexData();
        return instance;
    }

    /**
     * Replaces list when present. Null input returns null rather than this.
     */
    @Override
    public User_applyIndexData fromJson(JSONObject obj) {
        if(obj==null) return null;
        try {
            JSONArray arr = obj.optJSONArray("list");
            if(arr!=null) {
                list = new ArrayList<User_applyTable>();
                for(int i=0;i<arr.length();i++) {
                    // A non-object element throws. The catch keeps the items added so far, and
                    // pageInfo and total_comm are still parsed because they sit outside the try.
                    JSONObject ob = arr.getJSONObject(i);
                    User_applyTable item = new User_applyTable();
                    item.fromJson(ob);
                    list.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pageInfo = new PageInfoData(obj.optJSONObject("pageInfo"));
        // total_comm is kept as text: a numeric value comes back through optString in its string
        // form, and a missing key gives an empty string.
        if(obj.optString("total_comm")!=null)total_comm = obj.optString("total_comm");
        return this;
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            JSONArray arr = new JSONArray();
            // The "list" key is written even when the list is empty.
            for(int i=0;i<list.size();i++) arr.put(list.get(i).toJson());
            obj.put("list", arr);
            if(pageInfo!=null)obj.put("pageInfo", pageInfo.toJson());
            if(total_comm!=null)obj.put("total_comm", total_comm);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public User_applyIndexData update(User_applyIndexData d) {
        if(d.list!=null) this.list = d.list;
        if(d.pageInfo!=null) this.pageInfo = d.pageInfo;
        if(d.total_comm!=null) this.total_comm = d.total_comm;
        return this;
    }
}

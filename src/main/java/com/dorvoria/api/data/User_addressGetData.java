/*
 * Wraps a single user address for JSON transfer. fromJson wraps the "user_address" object in a
 * User_addressTable, toJson writes it back under the same key, and update takes d's address
 * reference when it is non-null. getInstance gives a shared, lazily created instance.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.User_addressTable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户某个地址对象 
*/
public class User_addressGetData extends BaseEntity {
    public User_addressTable user_address;

    public static User_addressGetData instance =null;
    public static User_addressGetData getInstance() {
        if(instance==null)instance = new User_addressGetData();
        return instance;
    }

    public User_addressGetData(){ }
    public User_addressGetData(JSONObject obj) {
        fromJson(obj);
    }
    public User_addressGetData(String str) { fromJson(str); }

    @Override
    public User_addressGetData fromJson(JSONObject obj) {
        if(obj==null) return null;
        // Built even when the key is missing, so a parsed instance always has a non-null
        // user_address.
        user_address = new User_addressTable(obj.optJSONObject("user_address"));
        return this;
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            if(user_address!=null)obj.put("user_address", user_address.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public User_addressGetData update(User_addressGetData d) {
        if(d.user_address!=null) this.user_address = d.user_address;
        return this;
    }
}

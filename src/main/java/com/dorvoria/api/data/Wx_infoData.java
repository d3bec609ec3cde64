/*
 * Holds account details, namely the account, desc, img and name strings, and converts them to and
 * from JSON. fromJson reads each key, toJson writes back only the non-null fields, and update
 * merges non-null fields from another instance. getInstance returns a single shared instance
 * created on first use.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信信息对象 
*/
public class Wx_infoData extends BaseEntity {
    public String account;
    public String desc;
    public String img;
    public String name;

    public static Wx_infoData instance =null;
    public static Wx_infoData getInstance() {
        if(instance==null)instance = new Wx_infoData();
        return instance;
    }

    public Wx_infoData(){ }
    public Wx_infoData(JSONObject obj) {
        fromJson(obj);
    }
    public Wx_infoData(String str) { fromJson(str); }

    @Override
    public Wx_infoData fromJson(JSONObject obj) {
        if(obj==null) return null;
        // optString gives an empty string for a missing key, so every field is set on parse, and a
        // later toJson writes all four keys.
        if(obj.optString("account")!=null)account = obj.optString("account");
        if(obj.optString("desc")!=null)desc = obj.optString("desc");
        if(obj.optString("img")!=null)img = obj.optString("img");
        if(obj.optString("name")!=null)name = obj.optString("name");
        return this;
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            if(account!=null)obj.put("account", account);
            if(desc!=null)obj.put("desc", desc);
            if(img!=null)obj.put("img", img);
            if(name!=null)obj.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public Wx_infoData update(Wx_infoData d) {
        if(d.account!=null) this.account = d.account;
        if(d.desc!=null) this.desc = d.desc;
        if(d.img!=null) this.img = d.img;
        if(d.name!=null) this.name = d.name;
        return this;
    }
}

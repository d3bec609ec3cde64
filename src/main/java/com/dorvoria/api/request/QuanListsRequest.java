/*
 * Holds three request values, man_price, a nested pageParams object and status, and converts them
 * to and from org.json objects. fromJson fills the fields in place, toJson writes back only
 * non-null fields, and update merges another instance's non-null fields into this one.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class QuanListsRequest extends BaseEntity {
    public static QuanListsRequest instance;
    public static QuanListsRequest getInstance(){
        if(instance==null){
            instance=new QuanListsRequest();
        }
        return instance;
    }
	public QuanListsRequest() {
    }
    public QuanListsRequest(JSONObject json) {
        fromJson(json);
    }
    public QuanListsRequest(String content) {
        fromJson(content);
    }
    public String man_price;
    public PageParamsData pageParams;
    public String status;
    public QuanListsRequest fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        { String v=json.optString("man_price");if(v!=null){man_price=json.optString("man_price");}}
        // pageParams is rebuilt on every parse, even when the key is absent; optJSONObject then
        // passes null to the PageParamsData constructor.
        pageParams=new PageParamsData(json.optJSONObject("pageParams"));
        { String v=json.optString("status");if(v!=null){status=json.optString("status");}}

        return this;
    }
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if(man_price!=null)json.put("man_price", man_price);
            if(pageParams!=null)json.put("pageParams", pageParams.toJson());
            if(status!=null)json.put("status", status);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    
    public QuanListsRequest update(QuanListsRequest entity) {
        if(entity.man_price!=null)man_price=entity.man_price;
        if(entity.pageParams!=null)pageParams=entity.pageParams;
        if(entity.status!=null)status=entity.status;

        return this;
    }
}

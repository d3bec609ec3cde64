/*
 * Request body for a paged city list, narrowed by a pid string, with two-way JSON conversion and a
 * non-null merge.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class CityListsRequest extends BaseEntity {

    public PageParamsData pageParams;
    public String pid;


    public static CityListsRequest instance;

    /**
     * Builds the shared request on first use and hands back the same one afterward.
     */
    public static CityListsRequest getInstance() {
        if (instance == null) {
            instance = new CityListsRequest();
        }
        return instance;
    }

    public CityListsRequest() {
    }

    public CityListsRequest(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public CityListsRequest(String jsonObject) {
        fromJson(jsonObject);
    }

    public CityListsRequest fromJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        // A new object is made even when "pageParams" is absent, so the field is never null after
        // parsing.
        this.pageParams = new PageParamsData(jsonObject.optJSONObject("pageParams"));
        // A missing "pid" becomes an empty string and is written back as such by toJson.
        if (jsonObject.optString("pid") != null) {
            this.pid = jsonObject.optString("pid");
        }
        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (this.pageParams != null) {
                json.put("pageParams", this.pageParams.toJson());
            }
            if (this.pid != null) {
                json.put("pid", this.pid);
            }
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }
        return json;
    }

    public CityListsRequest update(CityListsRequest cls) {
        // Fields that are null in cls leave this request's values in place; cls must not be null.
        if (cls.pageParams != null) {
            this.pageParams = cls.pageParams;
        }
        if (cls.pid != null) {
            this.pid = cls.pid;
        }
        return this;
    }
}

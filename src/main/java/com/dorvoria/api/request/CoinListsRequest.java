package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body for a paged coin list filtered by a type string. It converts to and from JSON, and
 * its merge takes another request's non-null fields.
 */
public class CoinListsRequest extends BaseEntity {

    public PageParamsData pageParams;
    public String type;


    public static CoinListsRequest instance;

    /**
     * On the first call it creates the instance, and every later call returns that same instance.
     */
    public static CoinListsRequest getInstance() {
        if (instance == null) {
            instance = new CoinListsRequest();
        }
        return instance;
    }

    public CoinListsRequest() {
    }

    public CoinListsRequest(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public CoinListsRequest(String jsonObject) {
        fromJson(jsonObject);
    }

    public CoinListsRequest fromJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        // Always set to a fresh object built from whatever "pageParams" holds, null included.
        this.pageParams = new PageParamsData(jsonObject.optJSONObject("pageParams"));
        // optString gives an empty string for a missing "type", so type is overwritten on every
        // parse.
        if (jsonObject.optString("type") != null) {
            this.type = jsonObject.optString("type");
        }
        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (this.pageParams != null) {
                json.put("pageParams", this.pageParams.toJson());
            }
            if (this.type != null) {
                json.put("type", this.type);
            }
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }
        return json;
    }

    public CoinListsRequest update(CoinListsRequest cls) {
        // cls must be non-null, and only its non-null fields replace this request's fields.
        if (cls.pageParams != null) {
            this.pageParams = cls.pageParams;
        }
        if (cls.type != null) {
            this.type = cls.type;
        }
        return this;
    }
}

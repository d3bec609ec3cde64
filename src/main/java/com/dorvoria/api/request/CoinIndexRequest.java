package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONObject;

/**
 * A request with no fields: it always serializes to an empty JSON object, and fromJson and update
 * just return this.
 */
public class CoinIndexRequest extends BaseEntity {


    public static CoinIndexRequest instance;

    public static CoinIndexRequest getInstance() {
        if (instance == null) {
            instance = new CoinIndexRequest();
        }
        return instance;
    }

    public CoinIndexRequest() {
    }

    public CoinIndexRequest(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public CoinIndexRequest(String jsonObject) {
        fromJson(jsonObject);
    }

    /**
     * Only null input returns null; the object's content is never read.
     */
    public CoinIndexRequest fromJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        return this;
    }

    public JSONObject toJson() {
        return new JSONObject();
    }

    /**
     * Returns this without touching cls, which may be null.
     */
    public CoinIndexRequest update(CoinIndexRequest cls) {
        return this;
    }
}

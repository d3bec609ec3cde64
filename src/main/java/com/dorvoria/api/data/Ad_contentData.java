/*
 * Holds one string field, value, mapped to the JSON key of the same name. fromJson fills it,
 * toJson writes it only when it is non-null, and update copies it from another instance only when
 * that one's is non-null. getInstance creates one shared instance on its first call and returns it
 * afterwards.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Ad_contentData extends BaseEntity {
    public String value;

    public static Ad_contentData instance;

    public static Ad_contentData getInstance() {
        if (instance == null)
            instance = new Ad_contentData();
        return instance;
    }

    public Ad_contentData() {
    }

    public Ad_contentData(JSONObject json) {
        fromJson(json);
    }

    public Ad_contentData(String json) {
        fromJson(json);
    }

    @Override
    public Ad_contentData fromJson(JSONObject json) {
        if (json == null) return null;
        // optString gives an empty string, not null, for an absent key, so parsing {} sets value
        // to "" instead of leaving it unchanged.
        if (json.optString("value") != null)
            value = json.optString("value");
        return this;
    }

    public JSONObject toJson() {
        JSONObject _json = new JSONObject();
        try {
            if (value != null)
                _json.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return _json;
    }

    public Ad_contentData update(Ad_contentData mAd_content) {
        if (mAd_content.value != null)
            value = mAd_content.value;
        return this;
    }

}

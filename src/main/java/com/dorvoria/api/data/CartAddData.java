/*
 * Carries one string, nums, to and from the JSON key "nums". fromJson sets it, toJson skips it
 * while it is null, and update takes it from another instance when that one's is set. getInstance
 * lazily makes one shared instance.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class CartAddData extends BaseEntity {
    public String nums;

    public static CartAddData instance;

    public static CartAddData getInstance() {
        if (instance == null)
            instance = new CartAddData();
        return instance;
    }

    public CartAddData() {
    }

    public CartAddData(JSONObject json) {
        fromJson(json);
    }

    public CartAddData(String json) {
        fromJson(json);
    }

    @Override
    public CartAddData fromJson(JSONObject json) {
        if (json == null) return null;
        // Because optString returns "" for a missing key, parsing {} leaves nums as "" and toJson
        // then writes "nums":"".
        if (json.optString("nums") != null)
            nums = json.optString("nums");
        return this;
    }

    public JSONObject toJson() {
        JSONObject _json = new JSONObject();
        try {
            if (nums != null)
                _json.put("nums", nums);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return _json;
    }

    public CartAddData update(CartAddData mCartAdd) {
        if (mCartAdd.nums != null)
            nums = mCartAdd.nums;
        return this;
    }

}

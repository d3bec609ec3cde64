/*
 * Maps a single string, nums, to and from JSON. Parsing goes through fromJson, output through
 * toJson, which omits nums while it is null, and update merges a non-null nums from another
 * instance. getInstance returns one lazily created shared instance.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class CartGet_numsData extends BaseEntity {
    public String nums;

    public static CartGet_numsData instance;

    public static CartGet_numsData getInstance() {
        if (instance == null)
            instance = new CartGet_numsData();
        return instance;
    }

    public CartGet_numsData() {
    }

    public CartGet_numsData(JSONObject json) {
        fromJson(json);
    }

    public CartGet_numsData(String json) {
        fromJson(json);
    }

    @Override
    public CartGet_numsData fromJson(JSONObject json) {
        // Returns null for a null object; constructors ignore that result and leave nums null.
        if (json == null) return null;
        // optString never returns null, so an absent key sets nums to "".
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

    public CartGet_numsData update(CartGet_numsData mCartGet_nums) {
        if (mCartGet_nums.nums != null)
            nums = mCartGet_nums.nums;
        return this;
    }

}

/*
 * Holds five string fields, id, item_id, nums, remark and sku_id, each mapped to the JSON key of
 * the same name. fromJson reads all five, toJson writes only the non-null ones, and update copies
 * each non-null field from another instance. getInstance returns one lazily created shared
 * instance.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class CartUpdateParamsData extends BaseEntity {
    public String id;
    public String item_id;
    public String nums;
    public String remark;
    public String sku_id;

    public static CartUpdateParamsData instance;

    public static CartUpdateParamsData getInstance() {
        if (instance == null)
            instance = new CartUpdateParamsData();
        return instance;
    }

    public CartUpdateParamsData() {
    }

    public CartUpdateParamsData(JSONObject json) {
        fromJson(json);
    }

    public CartUpdateParamsData(String json) {
        fromJson(json);
    }

    @Override
    public CartUpdateParamsData fromJson(JSONObject json) {
        if (json == null) return null;
        // optString returns "" for a missing key, so parsing {"id":"7"} leaves item_id, nums,
        // remark and sku_id as "", and toJson afterwards writes all five keys.
        if (json.optString("id") != null)
            id = json.optString("id");
        if (json.optString("item_id") != null)
            item_id = json.optString("item_id");
        if (json.optString("nums") != null)
            nums = json.optString("nums");
        if (json.optString("remark") != null)
            remark = json.optString("remark");
        if (json.optString("sku_id") != null)
            sku_id = json.optString("sku_id");
        return this;
    }

    /**
     * A fresh instance with only nums set serialises to {"nums":...}, since never-parsed fields
     * stay null and are skipped.
     */
    public JSONObject toJson() {
        JSONObject _json = new JSONObject();
        try {
            if (id != null)
                _json.put("id", id);
            if (item_id != null)
                _json.put("item_id", item_id);
            if (nums != null)
                _json.put("nums", nums);
            if (remark != null)
                _json.put("remark", remark);
            if (sku_id != null)
                _json.put("sku_id", sku_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return _json;
    }

    /**
     * Each field is merged on its own, so an argument with only remark set changes remark and
     * keeps the other four; null fields never clear a value here.
     */
    public CartUpdateParamsData update(CartUpdateParamsData mCartUpdateParams) {
        if (mCartUpdateParams.id != null)
            id = mCartUpdateParams.id;
        if (mCartUpdateParams.item_id != null)
            item_id = mCartUpdateParams.item_id;
        if (mCartUpdateParams.nums != null)
            nums = mCartUpdateParams.nums;
        if (mCartUpdateParams.remark != null)
            remark = mCartUpdateParams.remark;
        if (mCartUpdateParams.sku_id != null)
            sku_id = mCartUpdateParams.sku_id;
        return this;
    }

}

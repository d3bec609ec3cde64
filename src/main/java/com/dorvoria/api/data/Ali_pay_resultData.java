/*
 * Wraps a single orderString field read from and written to the JSON key of the same name. Text or
 * a JSONObject goes in through the constructors or fromJson, toJson omits the key while the field
 * is null, and update merges a non-null orderString from another instance. getInstance lazily
 * builds one shared instance.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Ali_pay_resultData extends BaseEntity {
    public String orderString;

    public static Ali_pay_resultData instance;

    public static Ali_pay_resultData getInstance() {
        if (instance == null)
            instance = new Ali_pay_resultData();
        return instance;
    }

    public Ali_pay_resultData() {
    }

    public Ali_pay_resultData(JSONObject json) {
        fromJson(json);
    }

    public Ali_pay_resultData(String json) {
        fromJson(json);
    }

    @Override
    public Ali_pay_resultData fromJson(JSONObject json) {
        // A null object yields null; the constructors ignore that return, so orderString then
        // stays null.
        if (json == null) return null;
        // An absent key still assigns "", because optString returns an empty string instead of
        // null.
        if (json.optString("orderString") != null)
            orderString = json.optString("orderString");
        return this;
    }

    public JSONObject toJson() {
        JSONObject _json = new JSONObject();
        try {
            if (orderString != null)
                _json.put("orderString", orderString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return _json;
    }

    /**
     * The argument is read without a check, so passing null throws NullPointerException.
     */
    public Ali_pay_resultData update(Ali_pay_resultData mAli_pay_result) {
        if (mAli_pay_result.orderString != null)
            orderString = mAli_pay_result.orderString;
        return this;
    }

}

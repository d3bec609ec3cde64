/*
 * Holds two nested objects, ali_pay_result and wx_pay_result, plus the strings offline_id and sn,
 * converting them to and from a JSON object with those keys. fromJson rebuilds both nested objects
 * on every parse, toJson skips null fields, update takes non-null fields from another object, and
 * getInstance shares one lazily built object.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayData extends BaseEntity {
    public Ali_pay_resultData ali_pay_result;
    public String offline_id;
    public String sn;
    public Wx_pay_resultData wx_pay_result;
    public static OrderPayData instance;


    public static OrderPayData getInstance() {
        if (instance == null) {
            instance = new OrderPayData();
        }
        return instance;
    }

    public OrderPayData() {
    }

    public OrderPayData(JSONObject json) {
        fromJson(json);
    }

    public OrderPayData(String str) {
        fromJson(str);
    }

    public OrderPayData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        // Both nested objects are built on every parse, even when their key is absent, in which
        // case optJSONObject passes null to the constructor.
        ali_pay_result = new Ali_pay_resultData(json.optJSONObject("ali_pay_result"));

        // Absent strings become empty strings here, because optString returns an empty string for
        // a missing key.
        if (json.optString("offline_id") != null) {
            offline_id = json.optString("offline_id");
        }
        if (json.optString("sn") != null) {
            sn = json.optString("sn");
        }

        wx_pay_result = new Wx_pay_resultData(json.optJSONObject("wx_pay_result"));


        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {

            // After fromJson with a non-null object, neither nested object is null, so both keys
            // are written.
            if (ali_pay_result != null) {
                JSONObject json_ali_pay_result = ali_pay_result.toJson();
                json.put("ali_pay_result", json_ali_pay_result);
            }
            if (offline_id != null) {
                json.put("offline_id", offline_id);
            }
            if (sn != null) {
                json.put("sn", sn);
            }

            if (wx_pay_result != null) {
                JSONObject json_wx_pay_result = wx_pay_result.toJson();
                json.put("wx_pay_result", json_wx_pay_result);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public OrderPayData update(OrderPayData instance) {

        if (instance.ali_pay_result != null) {
            ali_pay_result = instance.ali_pay_result;
        }
        if (instance.offline_id != null) {
            offline_id = instance.offline_id;
        }
        if (instance.sn != null) {
            sn = instance.sn;
        }
        if (instance.wx_pay_result != null) {
            wx_pay_result = instance.wx_pay_result;
        }

        return this;
    }

}

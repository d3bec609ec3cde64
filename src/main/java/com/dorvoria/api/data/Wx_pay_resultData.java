/*
 * Holds the eight string fields of a payment result and moves them between a JSONObject and public
 * fields. fromJson reads each key, toJson writes back only the fields that are non-null, and
 * update merges another instance's non-null fields into this one, so all three methods share one
 * key set. `package` is a reserved word in Java, so the field is named Package while its JSON key
 * stays lowercase "package".
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Wx_pay_resultData extends BaseEntity {
    public String appid;
    public String noncestr;
    public String Package;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String signstr;
    public String timestamp;


    /**
     * Created lazily by the first getInstance call and shared after that; objects made with the
     * constructors are separate from it.
     */
    public static Wx_pay_resultData instance;

    public static Wx_pay_resultData getInstance() {
        if (instance == null) {
            instance = new Wx_pay_resultData();
        }
        return instance;
    }

    public Wx_pay_resultData() {
    }

    public Wx_pay_resultData(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    /**
     * Passes the raw text to the String overload of fromJson; the JSONObject overload below does
     * the per-key mapping.
     */
    public Wx_pay_resultData(String jsonObject) {
        fromJson(jsonObject);
    }

    public Wx_pay_resultData fromJson(JSONObject jsonObject) {
        // Null input returns null and leaves every field as it was; any other input returns this,
        // so calls can be chained.
        if (jsonObject == null)
            return null;
        // optString yields an empty string for an absent key, so each assignment here runs and a
        // key missing from the input overwrites the field with an empty string rather than keeping
        // the old value.
        if (jsonObject.optString("appid") != null) {
            this.appid = jsonObject.optString("appid");
        }
        if (jsonObject.optString("noncestr") != null) {
            this.noncestr = jsonObject.optString("noncestr");
        }
        // Reads the lowercase key "package"; toJson writes the same key, so a round trip keeps the
        // value.
        if (jsonObject.optString("package") != null) {
            this.Package = jsonObject.optString("package");
        }
        if (jsonObject.optString("partnerid") != null) {
            this.partnerid = jsonObject.optString("partnerid");
        }
        if (jsonObject.optString("prepayid") != null) {
            this.prepayid = jsonObject.optString("prepayid");
        }
        if (jsonObject.optString("sign") != null) {
            this.sign = jsonObject.optString("sign");
        }
        if (jsonObject.optString("signstr") != null) {
            this.signstr = jsonObject.optString("signstr");
        }
        if (jsonObject.optString("timestamp") != null) {
            this.timestamp = jsonObject.optString("timestamp");
        }
        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // A null field is left out, so an instance from the no-argument constructor serializes
            // to an empty object.
            if (appid != null) {
                json.put("appid", appid);
            }
            if (noncestr != null) {
                json.put("noncestr", noncestr);
            }
            if (Package != null) {
                json.put("package", Package);
            }
            if (partnerid != null) {
                json.put("partnerid", partnerid);
            }
            if (prepayid != null) {
                json.put("prepayid", prepayid);
            }
            if (sign != null) {
                json.put("sign", sign);
            }
            if (signstr != null) {
                json.put("signstr", signstr);
            }
            if (timestamp != null) {
                json.put("timestamp", timestamp);
            }
        } catch (JSONException jsone) {
            // The exception is only printed, and the partly filled object is still returned.
            jsone.printStackTrace();
        }
        return json;
    }

    /**
     * Copies each non-null field of cls over this one and keeps the rest; cls must not be null.
     * For example, merging sign "b" into appid "a", sign "x" gives appid "a" and sign "b".
     */
    public Wx_pay_resultData update(Wx_pay_resultData cls) {
        if (cls.appid != null) {
            this.appid = cls.appid;
        }
        if (cls.noncestr != null) {
            this.noncestr = cls.noncestr;
        }
        if (cls.Package != null) {
            this.Package = cls.Package;
        }
        if (cls.partnerid != null) {
            this.partnerid = cls.partnerid;
        }
        if (cls.prepayid != null) {
            this.prepayid = cls.prepayid;
        }
        if (cls.sign != null) {
            this.sign = cls.sign;
        }
        if (cls.signstr != null) {
            this.signstr = cls.signstr;
        }
        if (cls.timestamp != null) {
            this.timestamp = cls.timestamp;
        }
        return this;
    }
}

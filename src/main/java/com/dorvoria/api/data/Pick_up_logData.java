/*
 * Holds one record of four strings, add_time, nums, sub_title and title, read from and written to
 * JSON under the same keys. fromJson reads every key, toJson writes only the fields that are not
 * null, and update copies the non-null fields of another instance. Values stay strings, nums
 * included; nothing here parses or validates them. getInstance gives one shared instance created
 * on first use.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Pick_up_logData extends BaseEntity {
    public String add_time;
    public String nums;
    public String sub_title;
    public String title;
 
    public static Pick_up_logData instance;
    public static Pick_up_logData getInstance() {
        if (instance == null) {
            instance = new Pick_up_logData();
        }
        return instance;
    }

    public Pick_up_logData() {
    }

    public Pick_up_logData(JSONObject json) {
        fromJson(json);
    }

    public Pick_up_logData(String json) {
        fromJson(json);
    }

    public Pick_up_logData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // optString returns "" for a missing key, so each of the four fields is set on every call;
        // {"title":"T"} leaves add_time, nums and sub_title as "".
        if (json.optString("add_time") != null) {
            add_time = json.optString("add_time");
        }
        if (json.optString("nums") != null) {
            nums = json.optString("nums");
        }
        if (json.optString("sub_title") != null) {
            sub_title = json.optString("sub_title");
        }
        if (json.optString("title") != null) {
            title = json.optString("title");
        }
        return this;
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            // A record made with the no-argument constructor and never parsed produces {}.
            if (add_time != null) {
                obj.put("add_time", add_time);
            }
            if (nums != null) {
                obj.put("nums", nums);
            }
            if (sub_title != null) {
                obj.put("sub_title", sub_title);
            }
            if (title != null) {
                obj.put("title", title);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    // 更新数据
    public Pick_up_logData update(Pick_up_logData obj) {
        // obj must be non-null; a field it holds as "" still replaces the value here.
        if (obj.add_time != null) {
            add_time = obj.add_time;
        }
        if (obj.nums != null) {
            nums = obj.nums;
        }
        if (obj.sub_title != null) {
            sub_title = obj.sub_title;
        }
        if (obj.title != null) {
            title = obj.title;
        }
        return this;
    }
}

/*
 * Holds a cancel_tip string and a list of LinkData entries read from a JSON response. fromJson
 * fills both fields, toJson writes them back under the same keys, and update copies the non-null
 * fields of another instance. Every constructor creates the list empty, so toJson always has a
 * list to walk, and getInstance returns one lazily created shared instance.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  选择支付方式页面相关信息
 */
public class Pay_list_infoData extends BaseEntity {
    public String cancel_tip;
    public ArrayList<LinkData> list;

    public static Pay_list_infoData instance;
    public static Pay_list_infoData getInstance() {
        if (instance == null) {
            instance = new Pay_list_infoData();
        }
        return instance;
    }

    public Pay_list_infoData() {
        // The list starts empty; fromJson replaces it when the response holds one.
        list = new ArrayList<LinkData>();
    }

    public Pay_list_infoData(String json) {
        list = new ArrayList<LinkData>();
        fromJson(json);
    }

    public Pay_list_infoData(JSONObject json) {
        list = new ArrayList<LinkData>();
        fromJson(json);
    }

    public Pay_list_infoData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // optString never gives null, so a response without cancel_tip resets it to "".
        if (json.optString("cancel_tip") != null) {
            cancel_tip = json.optString("cancel_tip");
        }
        JSONArray list_json;
        try {
            list_json = json.optJSONArray("list");
            if (list_json != null) {
                // When "list" is absent, this branch is skipped and the earlier entries stay,
                // while cancel_tip is still reset.
                list = new ArrayList<LinkData>();
                for (int i = 0; i < list_json.length(); i++) {
                    // A non-object element throws. The catch keeps the entries already added and
                    // skips the rest. Parsing twice into one instance keeps only the latest list.
                    JSONObject item = list_json.getJSONObject(i);
                    LinkData obj = new LinkData();
                    obj.fromJson(item);
                    list.add(obj);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            if (cancel_tip != null) {
                obj.put("cancel_tip", cancel_tip);
            }
            JSONArray list_json = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                LinkData item = list.get(i);
                list_json.put(item.toJson());
            }
            // Written even when empty, as [], so the output always carries the key.
            obj.put("list", list_json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    // 更新数据
    public Pay_list_infoData update(Pay_list_infoData obj) {
        // obj must be non-null. The list is shared by reference after this, not copied.
        if (obj.cancel_tip != null) {
            cancel_tip = obj.cancel_tip;
        }
        if (obj.list != null) {
            list = obj.list;
        }
        return this;
    }
}

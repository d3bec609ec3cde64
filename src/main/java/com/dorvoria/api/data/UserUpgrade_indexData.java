/*
 * Holds the levels the user can apply for as Upgrade_index_itemData entries and maps them to and
 * from a JSONObject whose "list" key holds an array of item objects. The JSON constructor runs
 * fromJson, and toJson writes the same shape back.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 : 视图Data: UserUpgrade_index
 */
public class UserUpgrade_indexData extends BaseEntity {

    public UserUpgrade_indexData() {

    }

    public UserUpgrade_indexData(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public UserUpgrade_indexData fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        // Without a "list" array the current list is kept; with one, a new list replaces the old
        // contents, so a three-element array always yields exactly three items.
        JSONArray array = jsonObject.optJSONArray("list");
        if (array != null) {
            list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(new Upgrade_index_itemData(array.optJSONObject(i)));
            }
        }
        return this;
    }

    /**
     * 可申请的等级列表
     */
    public ArrayList<Upgrade_index_itemData> list = new ArrayList<>();

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                array.put(list.get(i).toJson());
            }
            jsonObject.put("list", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}

/*
 * Holds the agent level list of the PublicGet_agent_list response as User_levelTable rows and maps
 * it to and from a JSONObject whose "list" key holds an array of row objects. The JSON constructor
 * runs fromJson, and toJson writes the same shape back.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.User_levelTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 : 视图Data: PublicGet_agent_list
 */
public class PublicGet_agent_listData extends BaseEntity {

    public PublicGet_agent_listData() {

    }

    public PublicGet_agent_listData(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public PublicGet_agent_listData fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            // Null input returns null rather than this; the JSON constructor ignores that result,
            // so the object keeps its default empty list.
            return null;
        }

        // A missing or non-array "list" keeps the current list; a present one replaces it with a
        // fresh list, so calling fromJson twice does not append.
        JSONArray array = jsonObject.optJSONArray("list");
        if (array != null) {
            list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(new User_levelTable(array.optJSONObject(i)));
            }
        }
        return this;
    }

    /**
     * 代理等级列表
     */
    public ArrayList<User_levelTable> list = new ArrayList<>();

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

/*
 * Holds the home page response: a pop-up ad, a list of Index_itemData sections, paging info and a
 * list of LinkData to-do entries. fromJson reads each key into these fields, toJson writes them
 * back under the same keys, and update merges in another instance's non-null fields by reference.
 * Parsing walks down through Index_itemData into its ad, article and item tables, so one call
 * fills the whole tree.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.Ad_appTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 : 视图Data: 首页
 */
public class IndexIndexData extends BaseEntity {

    public static IndexIndexData instance;

    public IndexIndexData() {

    }

    public IndexIndexData(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public IndexIndexData(String jsonObjectString) {
        fromJson(jsonObjectString);
    }


    /**
     * Creates the shared object on the first call and returns that same object afterwards. It
     * starts empty, so callers fill it with fromJson or update, and anything parsed into it is
     * seen by every caller.
     */
    public static IndexIndexData getInstance() {
        if(instance == null){
            instance = new IndexIndexData();
        }
        return instance;
    }


    /**
     * Fills this object from the home page response and returns it. A null argument returns null
     * and leaves every field as it was. Each list present is replaced, so parsing twice into the
     * same instance does not repeat its entries.
     */
    public IndexIndexData fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        // Always assigns a new object, even when the key is missing or its value is not an object.
        // Any earlier ad is therefore dropped rather than kept.
        this.activity_ad = new Ad_appTable(jsonObject.optJSONObject("activity_ad"));

        try {
            JSONArray array = jsonObject.optJSONArray("list");
            if (array != null) {
                list = new ArrayList<>();
                JSONObject obj = null;
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws if an element is not an object, and the catch then
                    // leaves the list holding only the entries read before it. For example, [{..},
                    // 5, {..}] keeps one section.
                    obj = array.getJSONObject(i);
                    Index_itemData tmp = new Index_itemData();
                    tmp.fromJson(obj);
                    list.add(tmp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        this.pageInfo = new PageInfoData(jsonObject.optJSONObject("pageInfo"));

        try {
            JSONArray array = jsonObject.optJSONArray("todo_list");
            if (array != null) {
                todo_list = new ArrayList<>();
                JSONObject obj = null;
                for (int i = 0; i < array.length(); i++) {
                    obj = array.getJSONObject(i);
                    LinkData tmp = new LinkData();
                    tmp.fromJson(obj);
                    todo_list.add(tmp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return this;
    }

    /**
     * 活动弹框广告位
     */
    public Ad_appTable activity_ad;
    /**
     * 首页数据列表
     */
    public ArrayList<Index_itemData> list = new ArrayList<>();
    /**
     * 分页信息
     */
    public PageInfoData pageInfo;
    /**
     * 代办事项
     */
    public ArrayList<LinkData> todo_list = new ArrayList<>();


    /**
     * Both lists are written on every call, as [] when empty, while activity_ad and pageInfo
     * appear only when non-null. Each list must be non-null, because size() is called on it. A
     * JSONException stops the writing, and the partly filled object is still returned.
     */
    public JSONObject toJson() {
        JSONObject jsonObject =  new JSONObject();
        try {

            if (activity_ad != null) {
                jsonObject.put("activity_ad", activity_ad.toJson());
            }
            JSONArray array = new JSONArray();
            for(int i = 0; i < list.size(); i++) {
                array.put(list.get(i).toJson());
            }
            jsonObject.put("list", array);

            if (pageInfo != null) {
                jsonObject.put("pageInfo", pageInfo.toJson());
            }
            JSONArray array1 = new JSONArray();
            for(int i = 0; i < todo_list.size(); i++) {
                array1.put(todo_list.get(i).toJson());
            }
            jsonObject.put("todo_list", array1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Takes each non-null field of obj by reference, so the two objects then share the same lists.
     * A null obj throws NullPointerException.
     */
    public IndexIndexData update(IndexIndexData obj) {
        if (obj.activity_ad != null) {
            this.activity_ad = obj.activity_ad;
        }
        if (obj.list != null) {
            this.list = obj.list;
        }
        if (obj.pageInfo != null) {
            this.pageInfo = obj.pageInfo;
        }
        if (obj.todo_list != null) {
            this.todo_list = obj.todo_list;
        }
        return this;
    }
}

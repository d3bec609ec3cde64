/*
 * Holds a page of item categories as Item_cateTable entries, together with its paging info.
 * fromJson fills both from the response, toJson writes them back, and update merges in another
 * page's non-null fields by reference.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.Item_cateTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 : 视图Data: Item_cateLists
 */
public class Item_cateListsData extends BaseEntity {

    public static Item_cateListsData instance;

    public Item_cateListsData() {

    }

    public Item_cateListsData(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public Item_cateListsData(String jsonObjectString) {
        fromJson(jsonObjectString);
    }


    public static Item_cateListsData getInstance() {
        if(instance == null){
            instance = new Item_cateListsData();
        }
        return instance;
    }


    /**
     * Returns null for null input with fields unchanged. The list is replaced when present, so a
     * second parse into the same object does not add to it.
     */
    public Item_cateListsData fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        try {
            // A missing list key keeps the previous categories. An element that is not an object
            // stops the loop, leaving the entries read before it.
            JSONArray array = jsonObject.optJSONArray("list");
            if (array != null) {
                list = new ArrayList<>();
                JSONObject obj = null;
                for (int i = 0; i < array.length(); i++) {
                    obj = array.getJSONObject(i);
                    Item_cateTable tmp = new Item_cateTable();
                    tmp.fromJson(obj);
                    list.add(tmp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Replaced with a new object on each parse, even when there is no pageInfo key.
        this.pageInfo = new PageInfoData(jsonObject.optJSONObject("pageInfo"));
        return this;
    }

    /**
     * 分类列表
     */
    public ArrayList<Item_cateTable> list = new ArrayList<>();
    public PageInfoData pageInfo;



    /**
     * list must be non-null because size() is called on it, and it is written even when empty.
     * pageInfo is written only when set.
     */
    public JSONObject toJson() {
        JSONObject jsonObject =  new JSONObject();
        try {

            JSONArray array = new JSONArray();
            for(int i = 0; i < list.size(); i++) {
                array.put(list.get(i).toJson());
            }
            jsonObject.put("list", array);
            if (pageInfo != null) {
                jsonObject.put("pageInfo", pageInfo.toJson());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Lists are shared with obj, not copied. A fresh Item_cateListsData passed in empties this
     * list. A null obj throws NullPointerException.
     */
    public Item_cateListsData update(Item_cateListsData obj) {
        if (obj.list != null) {
            this.list = obj.list;
        }
        if (obj.pageInfo != null) {
            this.pageInfo = obj.pageInfo;
        }
        return this;
    }
}

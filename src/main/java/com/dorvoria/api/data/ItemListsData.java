/*
 * Holds one page of an item listing: the category list, the items and the paging info. fromJson
 * rebuilds each list from its array and pageInfo from its object, and toJson writes the same keys
 * back. update takes another page's non-null fields by reference. getInstance returns one object
 * shared by every caller, so each parse into it overwrites what earlier callers saw.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.ItemTable;
import com.dorvoria.api.table.Item_cateTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 : 视图Data: ItemLists
 */
public class ItemListsData extends BaseEntity {

    public static ItemListsData instance;

    public ItemListsData() {

    }

    public ItemListsData(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public ItemListsData(String jsonObjectString) {
        fromJson(jsonObjectString);
    }


    public static ItemListsData getInstance() {
        if(instance == null){
            instance = new ItemListsData();
        }
        return instance;
    }


    /**
     * Returns null for null input without changing fields. Both lists are replaced when present,
     * so reusing the shared instance across pages keeps only the latest parse's entries.
     */
    public ItemListsData fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        try {
            // If the response has no item_cate_list, the categories from an earlier parse stay in
            // place. list and pageInfo are read independently below.
            JSONArray array = jsonObject.optJSONArray("item_cate_list");
            if (array != null) {
                item_cate_list = new ArrayList<>();
                JSONObject obj = null;
                for (int i = 0; i < array.length(); i++) {
                    obj = array.getJSONObject(i);
                    Item_cateTable tmp = new Item_cateTable();
                    tmp.fromJson(obj);
                    item_cate_list.add(tmp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            JSONArray array = jsonObject.optJSONArray("list");
            if (array != null) {
                list = new ArrayList<>();
                JSONObject obj = null;
                for (int i = 0; i < array.length(); i++) {
                    // A non-object element ends this loop through the catch. pageInfo is still
                    // read afterwards, because it sits outside the try.
                    obj = array.getJSONObject(i);
                    ItemTable tmp = new ItemTable();
                    tmp.fromJson(obj);
                    list.add(tmp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Always set to a new PageInfoData, so paging info never carries over from an earlier
        // parse, even when the key is missing.
        this.pageInfo = new PageInfoData(jsonObject.optJSONObject("pageInfo"));
        return this;
    }

    /**
     * 分类列表
     */
    public ArrayList<Item_cateTable> item_cate_list = new ArrayList<>();
    /**
     * 商品的列表
     */
    public ArrayList<ItemTable> list = new ArrayList<>();
    /**
     * 分页信息
     */
    public PageInfoData pageInfo;



    /**
     * Both lists are written as arrays, empty ones as [], and must be non-null. pageInfo is
     * written only when non-null.
     */
    public JSONObject toJson() {
        JSONObject jsonObject =  new JSONObject();
        try {

            JSONArray array = new JSONArray();
            for(int i = 0; i < item_cate_list.size(); i++) {
                array.put(item_cate_list.get(i).toJson());
            }
            jsonObject.put("item_cate_list", array);
            JSONArray array1 = new JSONArray();
            for(int i = 0; i < list.size(); i++) {
                array1.put(list.get(i).toJson());
            }
            jsonObject.put("list", array1);
            if (pageInfo != null) {
                jsonObject.put("pageInfo", pageInfo.toJson());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Passing a fresh ItemListsData clears both lists here, because its lists are empty but
     * non-null. It leaves pageInfo as it was, because a fresh object's pageInfo is null.
     */
    public ItemListsData update(ItemListsData obj) {
        if (obj.item_cate_list != null) {
            this.item_cate_list = obj.item_cate_list;
        }
        if (obj.list != null) {
            this.list = obj.list;
        }
        if (obj.pageInfo != null) {
            this.pageInfo = obj.pageInfo;
        }
        return this;
    }
}

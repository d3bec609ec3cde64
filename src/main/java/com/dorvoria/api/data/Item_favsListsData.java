/*
 * Holds a page of favourite items as ItemTable entries, together with paging info. fromJson parses
 * the response into them, toJson rebuilds the JSON, and update takes another page's non-null
 * fields by reference.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.ItemTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 : 视图Data: Item_favsLists
 */
public class Item_favsListsData extends BaseEntity {

    public static Item_favsListsData instance;

    public Item_favsListsData() {

    }

    public Item_favsListsData(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public Item_favsListsData(String jsonObjectString) {
        fromJson(jsonObjectString);
    }


    public static Item_favsListsData getInstance() {
        if(instance == null){
            instance = new Item_favsListsData();
        }
        return instance;
    }


    /**
     * Returns null for null input with fields unchanged. The favourites list is replaced on each
     * parse into the same instance that holds one.
     */
    public Item_favsListsData fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        try {
            // When the key is absent, the earlier list stays. When an element is not an object,
            // the list holds only the entries before it; for example, [{..}, "x"] keeps one.
            JSONArray array = jsonObject.optJSONArray("list");
            if (array != null) {
                list = new ArrayList<>();
                JSONObject obj = null;
                for (int i = 0; i < array.length(); i++) {
                    obj = array.getJSONObject(i);
                    ItemTable tmp = new ItemTable();
                    tmp.fromJson(obj);
                    list.add(tmp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // pageInfo is never null after a parse, because the constructor is called even when the
        // key is missing.
        this.pageInfo = new PageInfoData(jsonObject.optJSONObject("pageInfo"));
        return this;
    }

    /**
     * 收藏列表
     */
    public ArrayList<ItemTable> list = new ArrayList<>();
    public PageInfoData pageInfo;



    /**
     * An empty list is still written as [], and list must be non-null. pageInfo is left out only
     * when null.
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
     * A fresh Item_favsListsData passed in empties this list, since its list is empty but
     * non-null. The list is shared with obj rather than copied.
     */
    public Item_favsListsData update(Item_favsListsData obj) {
        if (obj.list != null) {
            this.list = obj.list;
        }
        if (obj.pageInfo != null) {
            this.pageInfo = obj.pageInfo;
        }
        return this;
    }
}

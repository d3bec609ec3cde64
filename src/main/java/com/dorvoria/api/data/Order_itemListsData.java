/*
 * Holds one page of Order_itemTable rows from a JSON response, with an is_hide_price string and
 * paging values. fromJson reads "is_hide_price", "list" and "pageInfo", toJson writes them back,
 * and update copies the non-null fields of another instance. The list is created empty in every
 * constructor, and getInstance gives one lazily built shared instance.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.Order_itemTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Order_itemListsData extends BaseEntity {
    public String is_hide_price;
    public ArrayList<Order_itemTable> list;
    public PageInfoData pageInfo;

    public static Order_itemListsData instance;

    public static Order_itemListsData getInstance() {
        if (instance == null) {
            instance = new Order_itemListsData();
        }
        return instance;
    }

    /**
     * The list starts empty; fromJson replaces it when the response holds one.
     */
    public Order_itemListsData() {
        list = new ArrayList<Order_itemTable>();
    }

    public Order_itemListsData(String json) {
        list = new ArrayList<Order_itemTable>();
        fromJson(json);
    }

    public Order_itemListsData(JSONObject json) {
        list = new ArrayList<Order_itemTable>();
        fromJson(json);
    }

    public Order_itemListsData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // optString never returns null; a response without is_hide_price sets the field to ""
        // rather than leaving it as it was.
        if (json.optString("is_hide_price") != null) {
            is_hide_price = json.optString("is_hide_price");
        }
        JSONArray list_json;
        try {
            list_json = json.optJSONArray("list");
            if (list_json != null) {
                // The old list is dropped before the loop, so an element that is not an object
                // ends parsing with only the rows read up to it; when "list" is absent, the
                // current list stays.
                list = new ArrayList<Order_itemTable>();
                for (int i = 0; i < list_json.length(); i++) {
                    JSONObject item = list_json.getJSONObject(i);
                    Order_itemTable obj = new Order_itemTable();
                    obj.fromJson(item);
                    list.add(obj);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Built even when "pageInfo" is missing, from null, so pageInfo ends up non-null with
        // every field null and toJson writes it as {}.
        pageInfo = new PageInfoData(json.optJSONObject("pageInfo"));
        return this;
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            if (is_hide_price != null) {
                obj.put("is_hide_price", is_hide_price);
            }
            JSONArray list_json = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                Order_itemTable item = list.get(i);
                list_json.put(item.toJson());
            }
            // The key is always present in the output, holding an empty array when there are no
            // rows.
            obj.put("list", list_json);
            if (pageInfo != null) {
                obj.put("pageInfo", pageInfo.toJson());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    // 更新数据
    public Order_itemListsData update(Order_itemListsData obj) {
        // obj must be non-null. The list and pageInfo are taken by reference, so changes made
        // through either instance show in both.
        if (obj.is_hide_price != null) {
            is_hide_price = obj.is_hide_price;
        }
        if (obj.list != null) {
            list = obj.list;
        }
        if (obj.pageInfo != null) {
            pageInfo = obj.pageInfo;
        }
        return this;
    }
}

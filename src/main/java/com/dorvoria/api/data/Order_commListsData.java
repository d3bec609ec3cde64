/*
 * Holds one page of records parsed from a JSON response: Order_commTable rows under "list", paging
 * values under "pageInfo", and LinkData entries under "tab_list". fromJson fills the fields,
 * toJson writes them back under the same keys, and update copies over the non-null fields of
 * another instance. Every constructor creates both lists empty, so toJson has lists to iterate
 * even before any parsing.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.Order_commTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  评价管理
 */
public class Order_commListsData extends BaseEntity {
    /**
     * Filled by fromJson in input order. fromJson starts it afresh when the response holds one,
     * so parsing into the same instance twice does not duplicate entries.
     */
    public ArrayList<Order_commTable> list;
    public PageInfoData pageInfo;
    public ArrayList<LinkData> tab_list;

    public static Order_commListsData instance;
    /**
     * Creates the shared instance on the first call and returns that same object afterwards; the
     * field is public, so other code may replace it.
     */
    public static Order_commListsData getInstance() {
        if (instance == null) {
            instance = new Order_commListsData();
        }
        return instance;
    }

    public Order_commListsData() {
        list = new ArrayList<Order_commTable>();
        tab_list = new ArrayList<LinkData>();
    }

    /**
     * The lists start empty; fromJson replaces each one whose array the response holds.
     */
    public Order_commListsData(String json) {
        list = new ArrayList<Order_commTable>();
        tab_list = new ArrayList<LinkData>();
        fromJson(json);
    }

    public Order_commListsData(JSONObject json) {
        list = new ArrayList<Order_commTable>();
        tab_list = new ArrayList<LinkData>();
        fromJson(json);
    }

    public Order_commListsData fromJson(JSONObject json) {
        if (json == null) {
            // A null input leaves every field untouched and returns null instead of this, so a
            // caller that chains on the result has to check it.
            return null;
        }
        JSONArray list_json;
        try {
            list_json = json.optJSONArray("list");
            if (list_json != null) {
                list = new ArrayList<Order_commTable>();
                for (int i = 0; i < list_json.length(); i++) {
                    // An element that is not a JSON object throws here; the catch keeps the rows
                    // added so far, skips the rest, and parsing still goes on to pageInfo and
                    // tab_list.
                    JSONObject item = list_json.getJSONObject(i);
                    Order_commTable obj = new Order_commTable();
                    obj.fromJson(item);
                    list.add(obj);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // optJSONObject gives null when the key is missing, yet a PageInfoData is still built with
        // all fields null, so pageInfo is never null after this call and toJson then writes it as
        // {}.
        pageInfo = new PageInfoData(json.optJSONObject("pageInfo"));
        try {
            list_json = json.optJSONArray("tab_list");
            if (list_json != null) {
                tab_list = new ArrayList<LinkData>();
                for (int i = 0; i < list_json.length(); i++) {
                    // A failure here is caught on its own and does not affect list or pageInfo,
                    // which are already set.
                    JSONObject item = list_json.getJSONObject(i);
                    LinkData obj = new LinkData();
                    obj.fromJson(item);
                    tab_list.add(obj);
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
            JSONArray list_json = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                Order_commTable item = list.get(i);
                list_json.put(item.toJson());
            }
            obj.put("list", list_json);
            if (pageInfo!= null) {
                obj.put("pageInfo", pageInfo.toJson());
            }
            list_json = new JSONArray();
            for (int i = 0; i < tab_list.size(); i++) {
                LinkData item = tab_list.get(i);
                list_json.put(item.toJson());
            }
            obj.put("tab_list", list_json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    // 更新数据
    public Order_commListsData update(Order_commListsData obj) {
        // obj must be non-null. Only references are copied, so afterwards both instances share the
        // same lists and pageInfo object.
        if (obj.list != null) {
            list = obj.list;
        }
        if (obj.pageInfo != null) {
            pageInfo = obj.pageInfo;
        }
        if (obj.tab_list != null) {
            tab_list = obj.tab_list;
        }
        return this;
    }
}

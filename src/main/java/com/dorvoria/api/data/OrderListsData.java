/*
 * Holds a page of orders together with paging details, a help_url string and a list of tab rows,
 * and maps all four to and from JSON under the same key names. fromJson reads help_url first, then
 * the orders, pageInfo and tabs, each list in its own try block; toJson writes both arrays even
 * when empty; update merges any non-null field of another object by reference. getInstance lazily
 * builds one shared object in a static field.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.OrderTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListsData extends BaseEntity {
    public ArrayList<OrderTable> list = new ArrayList<>();
    public PageInfoData pageInfo;
    public String help_url;
    public ArrayList<Tab_itemData> tab_list = new ArrayList<>();
    public static OrderListsData instance;


    /**
     * Creates the shared object on its first call, then keeps returning it.
     */
    public static OrderListsData getInstance() {
        if (instance == null) {
            instance = new OrderListsData();
        }
        return instance;
    }

    public OrderListsData() {
    }

    public OrderListsData(String str) {
        fromJson(str);
    }

    public OrderListsData(JSONObject json) {
        fromJson(json);
    }

    public OrderListsData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        // Set to an empty string when the key is missing, because optString does not return null
        // for an absent key.
        if (json.optString("help_url") != null) {
            help_url = json.optString("help_url");
        }

        // Orders replace the old list. This try is separate from the tab_list one, so a bad
        // order element stops only this loop; pageInfo and tab_list are still parsed.
        try {
            JSONArray jsonArray_list = json.optJSONArray("list");
            if (jsonArray_list != null) {
                list = new ArrayList<>();
                for (int i = 0; i < jsonArray_list.length(); i++) {
                    JSONObject json_list = jsonArray_list.getJSONObject(i);
                    OrderTable item = new OrderTable();
                    item.fromJson(json_list);
                    list.add(item);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs regardless of how the order loop ended, and replaces pageInfo each time;
        // optJSONObject gives null when the key is absent or not an object.
        pageInfo = new PageInfoData(json.optJSONObject("pageInfo"));

        try {
            // Tabs are also replaced, so parsing twice into one object does not duplicate them.
            JSONArray jsonArray_tab_list = json.optJSONArray("tab_list");
            if (jsonArray_tab_list != null) {
                tab_list = new ArrayList<>();
                for (int i = 0; i < jsonArray_tab_list.length(); i++) {
                    // An element that is not an object throws here, so tab_list keeps only the
                    // tabs before it.
                    JSONObject json_tab_list = jsonArray_tab_list.getJSONObject(i);
                    Tab_itemData item = new Tab_itemData();
                    item.fromJson(json_tab_list);
                    tab_list.add(item);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {

            if (help_url != null) {
                json.put("help_url", help_url);
            }

            // The orders array is always written, so an object with no rows still produces an
            // empty "list".
            JSONArray jsonArray_list = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                JSONObject json_list = list.get(i).toJson();
                jsonArray_list.put(json_list);
            }
            json.put("list", jsonArray_list);

            if (pageInfo != null) {
                JSONObject json_pageInfo = pageInfo.toJson();
                json.put("pageInfo", json_pageInfo);
            }

            JSONArray jsonArray_tab_list = new JSONArray();
            for (int i = 0; i < tab_list.size(); i++) {
                JSONObject json_tab_list = tab_list.get(i).toJson();
                jsonArray_tab_list.put(json_tab_list);
            }
            json.put("tab_list", jsonArray_tab_list);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The parameter named instance hides the static field here. Lists start empty, not null, so
     * they are nearly always taken from the argument, even when it parsed none.
     */
    public OrderListsData update(OrderListsData instance) {

        if (instance.help_url != null) {
            help_url = instance.help_url;
        }
        if (instance.list != null) {
            list = instance.list;
        }
        if (instance.pageInfo != null) {
            pageInfo = instance.pageInfo;
        }
        if (instance.tab_list != null) {
            tab_list = instance.tab_list;
        }

        return this;
    }

}

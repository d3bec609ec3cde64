/*
 * Holds one page of message rows and its paging details, read from and written to a JSON object
 * with the keys "list" and "pageInfo". fromJson fills both fields, toJson writes them back under
 * the same keys, and update takes any non-null field from another object. A lazily created static
 * object lets callers share one copy.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.MessageTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListsData extends BaseEntity {
    public ArrayList<MessageTable> list = new ArrayList<>();
    public PageInfoData pageInfo;
    public static MessageListsData instance;


    /**
     * Creates the shared object on the first call and returns that same one afterwards.
     */
    public static MessageListsData getInstance() {
        if (instance == null) {
            instance = new MessageListsData();
        }
        return instance;
    }

    public MessageListsData() {
    }

    public MessageListsData(String str) {
        fromJson(str);
    }

    public MessageListsData(JSONObject json) {
        fromJson(json);
    }

    /**
     * Returns null for null input. Parsed rows replace the existing list, so parsing twice into
     * one object keeps only the latest rows.
     */
    public MessageListsData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        try {
            // optJSONArray gives null when the key is missing or not an array, and then the
            // current rows stay as they are.
            JSONArray jsonArray_list = json.optJSONArray("list");
            if (jsonArray_list != null) {
                list = new ArrayList<>();
                for (int i = 0; i < jsonArray_list.length(); i++) {
                    // getJSONObject throws for an element that is not an object; the catch below
                    // then ends the loop, leaving the rows added before it in the new list.
                    JSONObject json_list = jsonArray_list.getJSONObject(i);
                    MessageTable item = new MessageTable();
                    item.fromJson(json_list);
                    list.add(item);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        pageInfo = new PageInfoData(json.optJSONObject("pageInfo"));

        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {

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


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public MessageListsData update(MessageListsData instance) {

        // Lists start out empty rather than null, so this check passes unless the argument's list
        // was set to null, and its list object is then shared, not copied.
        if (instance.list != null) {
            list = instance.list;
        }
        if (instance.pageInfo != null) {
            pageInfo = instance.pageInfo;
        }

        return this;
    }

}

/*
 * Carries a page of message rows with paging details, mapped to and from a JSON object under
 * "list" and "pageInfo". Parsing rebuilds the rows from the array and always replaces pageInfo,
 * serialising writes them back, and update merges non-null fields from a second object by
 * reference. getInstance keeps one shared object in a static field.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.MessageTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageSystem_message_listData extends BaseEntity {
    public ArrayList<MessageTable> list = new ArrayList<>();
    public PageInfoData pageInfo;
    public static MessageSystem_message_listData instance;


    /**
     * Lazily creates the object held in the public static field; later calls return it unchanged.
     */
    public static MessageSystem_message_listData getInstance() {
        if (instance == null) {
            instance = new MessageSystem_message_listData();
        }
        return instance;
    }

    public MessageSystem_message_listData() {
    }

    public MessageSystem_message_listData(String str) {
        fromJson(str);
    }

    public MessageSystem_message_listData(JSONObject json) {
        fromJson(json);
    }

    /**
     * Null input gives null. Parsed rows replace any rows already present, so reusing an object
     * for a second response keeps only its page.
     */
    public MessageSystem_message_listData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        try {
            JSONArray jsonArray_list = json.optJSONArray("list");
            if (jsonArray_list != null) {
                list = new ArrayList<>();
                for (int i = 0; i < jsonArray_list.length(); i++) {
                    JSONObject json_list = jsonArray_list.getJSONObject(i);
                    MessageTable item = new MessageTable();
                    item.fromJson(json_list);
                    list.add(item);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even when the list parse failed; optJSONObject passes null to the constructor when
        // "pageInfo" is absent or not an object.
        pageInfo = new PageInfoData(json.optJSONObject("pageInfo"));

        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {

            JSONArray jsonArray_list = new JSONArray();
            // Always writes a "list" array, empty when there are no rows, while pageInfo is
            // written only when set.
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

    /**
     * The parameter hides the static field of the same name inside this method, so every reference
     * to instance here is the argument.
     */
    public MessageSystem_message_listData update(MessageSystem_message_listData instance) {

        if (instance.list != null) {
            list = instance.list;
        }
        if (instance.pageInfo != null) {
            pageInfo = instance.pageInfo;
        }

        return this;
    }

}

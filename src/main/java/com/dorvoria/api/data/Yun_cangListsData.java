/*
 * Carries one page of Yun_cangTable rows with their paging info and converts it to and from JSON.
 * fromJson builds a fresh row object for each array element and wraps pageInfo. toJson writes the
 * rows back as an array in list order. update takes another instance's list and pageInfo by
 * reference.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.Yun_cangTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Yun_cangListsData extends BaseEntity {

    public PageInfoData pageInfo;
    /**
     * Starts empty, so toJson works on an instance that was never parsed.
     */
    public ArrayList<Yun_cangTable> list = new ArrayList<>();


    public static Yun_cangListsData instance;

    public static Yun_cangListsData getInstance() {
        if (instance == null) {
            instance = new Yun_cangListsData();
        }
        return instance;
    }

    public Yun_cangListsData() {
    }

    public Yun_cangListsData(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public Yun_cangListsData(String jsonObject) {
        fromJson(jsonObject);
    }

    /**
     * Replaces the existing list when present, so parsing twice into one instance does not
     * repeat entries. Null input returns null.
     */
    public Yun_cangListsData fromJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        try {
            JSONArray jsonlist;
            jsonlist = jsonObject.optJSONArray("list");
            // If there is no "list" array, the current list stays untouched.
            if (jsonlist != null) {
                list = new ArrayList<>();
                for (int i = 0; i < jsonlist.length(); i++) {
                    // getJSONObject throws when an element is not an object, and the catch then
                    // ends the loop, so the list keeps only the earlier rows: parsing [row, 5,
                    // row] yields one row.
                    JSONObject j = jsonlist.getJSONObject(i);
                    Yun_cangTable cls = new Yun_cangTable();
                    cls.fromJson(j);
                    list.add(cls);
                }
            }
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }
        // Runs after the catch, so pageInfo is set even when a row failed. The constructor always
        // yields an object, so pageInfo is non-null after parsing even if the key is absent.
        this.pageInfo = new PageInfoData(jsonObject.optJSONObject("pageInfo"));
        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            JSONArray jsonlist = new JSONArray();
            for (int i = 0; i < this.list.size(); i++) {
                jsonlist.put(this.list.get(i).toJson());
            }
            // Always written, so an empty list serializes as an empty array rather than being
            // omitted.
            json.put("list", jsonlist);
            if (this.pageInfo != null) {
                json.put("pageInfo", this.pageInfo.toJson());
            }
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }
        return json;
    }

    public Yun_cangListsData update(Yun_cangListsData cls) {
        if (cls.list != null) {
            // Assigns the same list object, so later changes made through either instance appear
            // in both.
            this.list = cls.list;
        }
        if (cls.pageInfo != null) {
            this.pageInfo = cls.pageInfo;
        }
        return this;
    }
}

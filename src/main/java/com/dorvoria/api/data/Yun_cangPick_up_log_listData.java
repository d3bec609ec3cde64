/*
 * Carries one page of pick-up log entries, the paging info and one Yun_cangTable record, and
 * converts them to and from JSON. fromJson rebuilds the entry list from the "list" array and then
 * wraps the two nested objects. toJson writes the entries back in order and adds the nested
 * objects only when they are present. update takes all three from another instance by reference.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.Yun_cangTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Yun_cangPick_up_log_listData extends BaseEntity {

    public PageInfoData pageInfo;
    /**
     * Starts empty, so toJson can run before any parse.
     */
    public ArrayList<Pick_up_logData> list = new ArrayList<>();
    public Yun_cangTable yun_cang;


    public static Yun_cangPick_up_log_listData instance;

    public static Yun_cangPick_up_log_listData getInstance() {
        if (instance == null) {
            instance = new Yun_cangPick_up_log_listData();
        }
        return instance;
    }

    public Yun_cangPick_up_log_listData() {
    }

    public Yun_cangPick_up_log_listData(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public Yun_cangPick_up_log_listData(String jsonObject) {
        fromJson(jsonObject);
    }

    /**
     * Replaces the existing list when present, so parsing twice into one instance does not
     * repeat entries. Null input returns null.
     */
    public Yun_cangPick_up_log_listData fromJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        try {
            JSONArray jsonlist;
            jsonlist = jsonObject.optJSONArray("list");
            // With no "list" array, the current entries are kept.
            if (jsonlist != null) {
                list = new ArrayList<>();
                for (int i = 0; i < jsonlist.length(); i++) {
                    // An element that is not an object throws here, and the catch stops the loop.
                    // Entries parsed before it stay: [entry, "x", entry] leaves one.
                    JSONObject j = jsonlist.getJSONObject(i);
                    Pick_up_logData cls = new Pick_up_logData();
                    cls.fromJson(j);
                    list.add(cls);
                }
            }
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }
        this.pageInfo = new PageInfoData(jsonObject.optJSONObject("pageInfo"));
        // Both objects are built after the row loop, outside its try, so they are set even when an
        // entry failed. Each constructor returns a new object, so both fields are replaced even if
        // their keys are absent.
        this.yun_cang = new Yun_cangTable(jsonObject.optJSONObject("yun_cang"));
        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            JSONArray jsonlist = new JSONArray();
            for (int i = 0; i < this.list.size(); i++) {
                jsonlist.put(this.list.get(i).toJson());
            }
            // The array is always present in the output, even when it has zero entries.
            json.put("list", jsonlist);
            if (this.pageInfo != null) {
                json.put("pageInfo", this.pageInfo.toJson());
            }
            if (this.yun_cang != null) {
                json.put("yun_cang", this.yun_cang.toJson());
            }
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }
        return json;
    }

    public Yun_cangPick_up_log_listData update(Yun_cangPick_up_log_listData cls) {
        if (cls.list != null) {
            // Shares the list object with cls instead of copying it.
            this.list = cls.list;
        }
        if (cls.pageInfo != null) {
            this.pageInfo = cls.pageInfo;
        }
        if (cls.yun_cang != null) {
            this.yun_cang = cls.yun_cang;
        }
        return this;
    }
}

/*
 * Holds paging values (isFetchAll, page, perPage, total and totalPage), each kept as the string
 * read from JSON with no numeric parsing and no check that the values agree with each other. The
 * list data classes in this package build one from their "pageInfo" key. fromJson reads all five
 * keys, toJson writes only the non-null ones, and update copies non-null fields from another
 * instance.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class PageInfoData extends BaseEntity {
    public String isFetchAll;
    public String page;
    public String perPage;
    public String total;
    public String totalPage;

    public static PageInfoData instance;
    public static PageInfoData getInstance() {
        if (instance == null) {
            instance = new PageInfoData();
        }
        return instance;
    }

    public PageInfoData() {
    }

    /**
     * With a null argument fromJson returns at once, leaving all five fields null; the list
     * classes pass optJSONObject's result here, so a response without paging gives an instance
     * whose toJson is {}.
     */
    public PageInfoData(JSONObject json) {
        fromJson(json);
    }

    public PageInfoData(String json) {
        fromJson(json);
    }

    public PageInfoData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // optString gives "" for missing keys, so every field is set on each call: parsing
        // {"page":"2","total":"40"} leaves isFetchAll, perPage and totalPage as "".
        if (json.optString("isFetchAll") != null) {
            isFetchAll = json.optString("isFetchAll");
        }
        if (json.optString("page") != null) {
            page = json.optString("page");
        }
        if (json.optString("perPage") != null) {
            perPage = json.optString("perPage");
        }
        if (json.optString("total") != null) {
            total = json.optString("total");
        }
        if (json.optString("totalPage") != null) {
            totalPage = json.optString("totalPage");
        }
        return this;
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            if (isFetchAll != null) {
                obj.put("isFetchAll", isFetchAll);
            }
            if (page != null) {
                obj.put("page", page);
            }
            if (perPage != null) {
                obj.put("perPage", perPage);
            }
            if (total != null) {
                obj.put("total", total);
            }
            if (totalPage != null) {
                obj.put("totalPage", totalPage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    // 更新数据
    public PageInfoData update(PageInfoData obj) {
        // obj must be non-null; any field it holds, even "", replaces the one here.
        if (obj.isFetchAll != null) {
            isFetchAll = obj.isFetchAll;
        }
        if (obj.page != null) {
            page = obj.page;
        }
        if (obj.perPage != null) {
            perPage = obj.perPage;
        }
        if (obj.total != null) {
            total = obj.total;
        }
        if (obj.totalPage != null) {
            totalPage = obj.totalPage;
        }
        return this;
    }
}

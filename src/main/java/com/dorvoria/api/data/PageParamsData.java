/*
 * Holds four strings, order, order_by, page and perPage, mapped one to one onto JSON keys of the
 * same names. fromJson sets all four, toJson writes only the non-null ones, and update copies over
 * the non-null fields of another instance; getInstance returns one lazily created shared instance.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class PageParamsData extends BaseEntity {
    public String order;
    public String order_by;
    public String page;
    public String perPage;

    public static PageParamsData instance;
    public static PageParamsData getInstance() {
        if (instance == null) {
            instance = new PageParamsData();
        }
        return instance;
    }

    public PageParamsData() {
    }

    public PageParamsData(JSONObject json) {
        fromJson(json);
    }

    public PageParamsData(String json) {
        fromJson(json);
    }

    public PageParamsData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // optString returns "" rather than null when a key is missing, so this and the following
        // three assignments always run and absent keys end up as "".
        if (json.optString("order") != null) {
            order = json.optString("order");
        }
        if (json.optString("order_by") != null) {
            order_by = json.optString("order_by");
        }
        if (json.optString("page") != null) {
            page = json.optString("page");
        }
        if (json.optString("perPage") != null) {
            perPage = json.optString("perPage");
        }
        return this;
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            // Fields left null are omitted: an instance with only page set to "1" turns into
            // {"page":"1"}, while one filled by fromJson writes all four keys.
            if (order != null) {
                obj.put("order", order);
            }
            if (order_by != null) {
                obj.put("order_by", order_by);
            }
            if (page != null) {
                obj.put("page", page);
            }
            if (perPage != null) {
                obj.put("perPage", perPage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    // 更新数据
    public PageParamsData update(PageParamsData obj) {
        // obj must be non-null; values are copied whenever they are not null, "" included.
        if (obj.order != null) {
            order = obj.order;
        }
        if (obj.order_by != null) {
            order_by = obj.order_by;
        }
        if (obj.page != null) {
            page = obj.page;
        }
        if (obj.perPage != null) {
            perPage = obj.perPage;
        }
        return this;
    }
}

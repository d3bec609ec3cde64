/*
 * Holds one link entry, such as a buy button, an error prompt or a to-do item: string fields for
 * code, title, image, url and similar, plus a nested list of further LinkData. fromJson reads the
 * strings and parses the list recursively, so nested entries can hold lists of their own to any
 * depth. toJson writes the same tree back, and update merges in another entry's non-null fields.
 * Other response classes build LinkData through the JSONObject constructor, which leaves an empty
 * entry when given null.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 : 视图Data: Link
 */
public class LinkData extends BaseEntity {

    public static LinkData instance;

    public LinkData() {

    }

    /**
     * Runs fromJson. With null input the object keeps its defaults, null strings and an empty
     * list, which is how callers get a non-null empty entry.
     */
    public LinkData(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public LinkData(String jsonObjectString) {
        fromJson(jsonObjectString);
    }


    public static LinkData getInstance() {
        if(instance == null){
            instance = new LinkData();
        }
        return instance;
    }


    /**
     * Returns null for null input without touching fields. Every string field ends up non-null, as
     * an empty string when its key is missing. list is replaced when present.
     */
    public LinkData fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        // optString converts non-string values to text, so {"enable": 1} stores "1" and {"enable":
        // true} stores "true".
        if (jsonObject.optString("code") != null) {
            this.code = jsonObject.optString("code");
        }
        if (jsonObject.optString("enable") != null) {
            this.enable = jsonObject.optString("enable");
        }
        if (jsonObject.optString("img") != null) {
            this.img = jsonObject.optString("img");
        }

        try {
            JSONArray array = jsonObject.optJSONArray("list");
            if (array != null) {
                list = new ArrayList<>();
                JSONObject obj = null;
                for (int i = 0; i < array.length(); i++) {
                    // Each child is parsed by a new LinkData through this same method. A child
                    // that is not an object ends the loop with the earlier entries kept, and the
                    // string fields after the list are still read.
                    obj = array.getJSONObject(i);
                    LinkData tmp = new LinkData();
                    tmp.fromJson(obj);
                    list.add(tmp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        if (jsonObject.optString("num") != null) {
            this.num = jsonObject.optString("num");
        }
        if (jsonObject.optString("sub_title") != null) {
            this.sub_title = jsonObject.optString("sub_title");
        }
        if (jsonObject.optString("title") != null) {
            this.title = jsonObject.optString("title");
        }
        if (jsonObject.optString("type") != null) {
            this.type = jsonObject.optString("type");
        }
        if (jsonObject.optString("url") != null) {
            this.url = jsonObject.optString("url");
        }

        return this;
    }

    /**
     * 名称
     */
    public String code;
    /**
     * 启用
     */
    public String enable;
    /**
     * 图片地址
     */
    public String img;
    /**
     * 列表
     */
    public ArrayList<LinkData> list = new ArrayList<>();
    /**
     * 数量
     */
    public String num;
    /**
     * 次要标题
     */
    public String sub_title;
    /**
     * 主要标题
     */
    public String title;
    /**
     * 类型
     */
    public String type;
    /**
     * 链接
     */
    public String url;



    /**
     * Recurses through list, writing each child's own tree. The list key is always present, as []
     * when empty, and each string appears only when non-null. After a non-null parse, every string
     * key is therefore written.
     */
    public JSONObject toJson() {
        JSONObject jsonObject =  new JSONObject();
        try {

            if (code != null) {
                jsonObject.put("code", code);
            }
            if (enable != null) {
                jsonObject.put("enable", enable);
            }
            if (img != null) {
                jsonObject.put("img", img);
            }
            JSONArray array = new JSONArray();
            for(int i = 0; i < list.size(); i++) {
                array.put(list.get(i).toJson());
            }
            jsonObject.put("list", array);
            if (num != null) {
                jsonObject.put("num", num);
            }
            if (sub_title != null) {
                jsonObject.put("sub_title", sub_title);
            }
            if (title != null) {
                jsonObject.put("title", title);
            }
            if (type != null) {
                jsonObject.put("type", type);
            }
            if (url != null) {
                jsonObject.put("url", url);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Takes obj's non-null fields by reference, sharing its list. When obj was parsed, its strings
     * are all non-null, so they overwrite these values even when empty.
     */
    public LinkData update(LinkData obj) {
        if (obj.code != null) {
            this.code = obj.code;
        }
        if (obj.enable != null) {
            this.enable = obj.enable;
        }
        if (obj.img != null) {
            this.img = obj.img;
        }
        if (obj.list != null) {
            this.list = obj.list;
        }
        if (obj.num != null) {
            this.num = obj.num;
        }
        if (obj.sub_title != null) {
            this.sub_title = obj.sub_title;
        }
        if (obj.title != null) {
            this.title = obj.title;
        }
        if (obj.type != null) {
            this.type = obj.type;
        }
        if (obj.url != null) {
            this.url = obj.url;
        }
        return this;
    }
}

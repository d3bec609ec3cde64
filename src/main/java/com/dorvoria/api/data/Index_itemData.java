/*
 * Holds one home page section: lists of ads, articles and items, plus a title and a type string.
 * fromJson fills the three lists from arrays of objects, each element parsed by a fresh table
 * object, and then reads the two strings. toJson writes the same keys back, and update merges in
 * another section's non-null fields. IndexIndexData builds one of these for each entry of its
 * list, separate from the shared getInstance object.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.Ad_appTable;
import com.dorvoria.api.table.ArticleTable;
import com.dorvoria.api.table.ItemTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 : 视图Data: Index_item
 */
public class Index_itemData extends BaseEntity {

    public static Index_itemData instance;

    public Index_itemData() {

    }

    public Index_itemData(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public Index_itemData(String jsonObjectString) {
        fromJson(jsonObjectString);
    }


    /**
     * Lazily creates one shared, empty instance. Unlike the sections built by IndexIndexData, it
     * is the same object for every caller.
     */
    public static Index_itemData getInstance() {
        if(instance == null){
            instance = new Index_itemData();
        }
        return instance;
    }


    /**
     * Returns null for a null argument without touching any field. Each list present is replaced,
     * so a second parse into the same object adds no duplicate entries.
     */
    public Index_itemData fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        try {
            // A missing key, or a value that is not an array, gives null here. That leaves ad_list
            // as it was, which is the empty list for a new object.
            JSONArray array = jsonObject.optJSONArray("ad_list");
            if (array != null) {
                ad_list = new ArrayList<>();
                JSONObject obj = null;
                for (int i = 0; i < array.length(); i++) {
                    // If one element is not an object, the exception ends only this loop. ad_list
                    // keeps what was read so far, and article_list and item_list are still parsed.
                    obj = array.getJSONObject(i);
                    Ad_appTable tmp = new Ad_appTable();
                    tmp.fromJson(obj);
                    ad_list.add(tmp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            JSONArray array = jsonObject.optJSONArray("article_list");
            if (array != null) {
                article_list = new ArrayList<>();
                JSONObject obj = null;
                for (int i = 0; i < array.length(); i++) {
                    obj = array.getJSONObject(i);
                    ArticleTable tmp = new ArticleTable();
                    tmp.fromJson(obj);
                    article_list.add(tmp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            JSONArray array = jsonObject.optJSONArray("item_list");
            if (array != null) {
                item_list = new ArrayList<>();
                JSONObject obj = null;
                for (int i = 0; i < array.length(); i++) {
                    obj = array.getJSONObject(i);
                    ItemTable tmp = new ItemTable();
                    tmp.fromJson(obj);
                    item_list.add(tmp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // optString returns an empty string for a missing key, so this check always passes. A
        // missing title therefore turns an earlier title into an empty one, and type behaves the
        // same way.
        if (jsonObject.optString("title") != null) {
            this.title = jsonObject.optString("title");
        }
        if (jsonObject.optString("type") != null) {
            this.type = jsonObject.optString("type");
        }

        return this;
    }

    /**
     * 广告列表
     */
    public ArrayList<Ad_appTable> ad_list = new ArrayList<>();
    /**
     * 文章列表
     */
    public ArrayList<ArticleTable> article_list = new ArrayList<>();
    /**
     * 商品信息
     */
    public ArrayList<ItemTable> item_list = new ArrayList<>();
    /**
     * 标题
     */
    public String title;
    /**
     * 数模式
     */
    public String type;



    /**
     * Every list is written, empty ones as [], so a round trip keeps all three keys. title and
     * type are left out only while null. Each list must be non-null, since size() is called on it.
     */
    public JSONObject toJson() {
        JSONObject jsonObject =  new JSONObject();
        try {

            JSONArray array = new JSONArray();
            for(int i = 0; i < ad_list.size(); i++) {
                array.put(ad_list.get(i).toJson());
            }
            jsonObject.put("ad_list", array);
            JSONArray array1 = new JSONArray();
            for(int i = 0; i < article_list.size(); i++) {
                array1.put(article_list.get(i).toJson());
            }
            jsonObject.put("article_list", array1);
            JSONArray array2 = new JSONArray();
            for(int i = 0; i < item_list.size(); i++) {
                array2.put(item_list.get(i).toJson());
            }
            jsonObject.put("item_list", array2);
            if (title != null) {
                jsonObject.put("title", title);
            }
            if (type != null) {
                jsonObject.put("type", type);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Copies references to obj's non-null fields, so the lists become shared rather than copied.
     * When obj came from fromJson, its title and type are never null, so they always replace these
     * values, even with an empty string.
     */
    public Index_itemData update(Index_itemData obj) {
        if (obj.ad_list != null) {
            this.ad_list = obj.ad_list;
        }
        if (obj.article_list != null) {
            this.article_list = obj.article_list;
        }
        if (obj.item_list != null) {
            this.item_list = obj.item_list;
        }
        if (obj.title != null) {
            this.title = obj.title;
        }
        if (obj.type != null) {
            this.type = obj.type;
        }
        return this;
    }
}

/*
 * Holds app settings read from one JSON object: mostly plain strings, a launch_ad Ad_appTable, a
 * wx_info Wx_infoData and a search_hot_keywords list of strings. fromJson reads every key in a
 * fixed order and builds new nested objects on each call; toJson writes the set fields back under
 * the same names, and update copies the non-null fields of another instance. Every scalar value
 * stays a string; nothing here parses or checks it. getInstance returns one lazily created
 * instance shared by its callers.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.Ad_appTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  应用配置相关
 */
public class PublicSettingsData extends BaseEntity {
    public String about_url;
    public String agreement_url;
    public String assets_url;
    public String cart_nums;
    public String home_top_color;
    public String hybrid_scheme;
    public String is_ios_review;
    public Ad_appTable launch_ad;
    public String launch_ad_seconds;
    public String need_bind_special_id;
    public String order_status_list;
    public String privacy_url;
    /**
     * fromJson replaces this list when the response holds one.
     */
    public ArrayList<String> search_hot_keywords;
    public String service_tele;
    public Wx_infoData wx_info;

    public static PublicSettingsData instance;
    /**
     * Creates the shared settings object on the first call and returns the same one afterwards;
     * the public field lets other code swap it.
     */
    public static PublicSettingsData getInstance() {
        if (instance == null) {
            instance = new PublicSettingsData();
        }
        return instance;
    }

    /**
     * The list starts empty; fromJson replaces it when the response holds keywords.
     */
    public PublicSettingsData() {
        search_hot_keywords = new ArrayList<String>();
    }

    public PublicSettingsData(String json) {
        search_hot_keywords = new ArrayList<String>();
        fromJson(json);
    }

    public PublicSettingsData(JSONObject json) {
        search_hot_keywords = new ArrayList<String>();
        fromJson(json);
    }

    public PublicSettingsData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // Like every optString read in this method, this never sees null: a missing key becomes
        // "", so a second fromJson with a partial response blanks the strings it lacks, while the
        // keyword list is kept when its key is absent.
        if (json.optString("about_url") != null) {
            about_url = json.optString("about_url");
        }
        if (json.optString("agreement_url") != null) {
            agreement_url = json.optString("agreement_url");
        }
        if (json.optString("assets_url") != null) {
            assets_url = json.optString("assets_url");
        }
        if (json.optString("cart_nums") != null) {
            cart_nums = json.optString("cart_nums");
        }
        if (json.optString("home_top_color") != null) {
            home_top_color = json.optString("home_top_color");
        }
        if (json.optString("hybrid_scheme") != null) {
            hybrid_scheme = json.optString("hybrid_scheme");
        }
        if (json.optString("is_ios_review") != null) {
            is_ios_review = json.optString("is_ios_review");
        }
        // A new Ad_appTable is built on each call, from null when launch_ad is missing or not an
        // object; the field is therefore non-null after fromJson, so toJson always writes it and
        // update always copies it.
        launch_ad = new Ad_appTable(json.optJSONObject("launch_ad"));
        if (json.optString("launch_ad_seconds") != null) {
            launch_ad_seconds = json.optString("launch_ad_seconds");
        }
        if (json.optString("need_bind_special_id") != null) {
            need_bind_special_id = json.optString("need_bind_special_id");
        }
        if (json.optString("order_status_list") != null) {
            order_status_list = json.optString("order_status_list");
        }
        if (json.optString("privacy_url") != null) {
            privacy_url = json.optString("privacy_url");
        }
        JSONArray list_json = null;
        try {
            // Only this loop is guarded. A JSONException from one keyword ends it with the earlier
            // keywords kept, and parsing goes on to service_tele and wx_info.
            list_json = json.optJSONArray("search_hot_keywords");
            if (list_json != null) {
                search_hot_keywords = new ArrayList<String>();
                for (int i = 0; i < list_json.length(); i++) {
                    String item = list_json.getString(i);
                    search_hot_keywords.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json.optString("service_tele") != null) {
            service_tele = json.optString("service_tele");
        }
        // As with launch_ad, a fresh object is created on each call even when wx_info is missing,
        // so the field is never null afterwards.
        wx_info = new Wx_infoData(json.optJSONObject("wx_info"));
        return this;
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            if (about_url != null) {
                obj.put("about_url", about_url);
            }
            if (agreement_url != null) {
                obj.put("agreement_url", agreement_url);
            }
            if (assets_url != null) {
                obj.put("assets_url", assets_url);
            }
            if (cart_nums != null) {
                obj.put("cart_nums", cart_nums);
            }
            if (home_top_color != null) {
                obj.put("home_top_color", home_top_color);
            }
            if (hybrid_scheme != null) {
                obj.put("hybrid_scheme", hybrid_scheme);
            }
            if (is_ios_review != null) {
                obj.put("is_ios_review", is_ios_review);
            }
            if (launch_ad!= null) {
                obj.put("launch_ad", launch_ad.toJson());
            }
            if (launch_ad_seconds != null) {
                obj.put("launch_ad_seconds", launch_ad_seconds);
            }
            if (need_bind_special_id != null) {
                obj.put("need_bind_special_id", need_bind_special_id);
            }
            if (order_status_list != null) {
                obj.put("order_status_list", order_status_list);
            }
            if (privacy_url != null) {
                obj.put("privacy_url", privacy_url);
            }
            // The keyword array is always written, as [] when there are none, and keeps the list
            // order.
            JSONArray list_json = new JSONArray();
            for (int i = 0; i < search_hot_keywords.size(); i++) {
                String item = search_hot_keywords.get(i);
                list_json.put(item);
            }
            obj.put("search_hot_keywords", list_json);
            if (service_tele != null) {
                obj.put("service_tele", service_tele);
            }
            if (wx_info!= null) {
                obj.put("wx_info", wx_info.toJson());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    // 更新数据
    public PublicSettingsData update(PublicSettingsData obj) {
        // obj must be non-null; nested objects and the keyword list are taken by reference.
        // Example: an instance parsed from {"cart_nums":"3"} sets cart_nums to "3", sets every
        // other string to "", replaces launch_ad and wx_info with its new objects, and replaces
        // the keywords with its empty list, since that list is non-null.
        if (obj.about_url != null) {
            about_url = obj.about_url;
        }
        if (obj.agreement_url != null) {
            agreement_url = obj.agreement_url;
        }
        if (obj.assets_url != null) {
            assets_url = obj.assets_url;
        }
        if (obj.cart_nums != null) {
            cart_nums = obj.cart_nums;
        }
        if (obj.home_top_color != null) {
            home_top_color = obj.home_top_color;
        }
        if (obj.hybrid_scheme != null) {
            hybrid_scheme = obj.hybrid_scheme;
        }
        if (obj.is_ios_review != null) {
            is_ios_review = obj.is_ios_review;
        }
        if (obj.launch_ad != null) {
            launch_ad = obj.launch_ad;
        }
        if (obj.launch_ad_seconds != null) {
            launch_ad_seconds = obj.launch_ad_seconds;
        }
        if (obj.need_bind_special_id != null) {
            need_bind_special_id = obj.need_bind_special_id;
        }
        if (obj.order_status_list != null) {
            order_status_list = obj.order_status_list;
        }
        if (obj.privacy_url != null) {
            privacy_url = obj.privacy_url;
        }
        if (obj.search_hot_keywords != null) {
            search_hot_keywords = obj.search_hot_keywords;
        }
        if (obj.service_tele != null) {
            service_tele = obj.service_tele;
        }
        if (obj.wx_info != null) {
            wx_info = obj.wx_info;
        }
        return this;
    }
}

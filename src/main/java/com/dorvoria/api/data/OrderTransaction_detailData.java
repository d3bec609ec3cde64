/*
 * Gathers an address, a notice article, a list of cart rows, a nested Pay_list_infoData, a list of
 * price_calc_list rows and nine string values into one object, moving them to and from a JSON
 * object keyed by the field names. fromJson fills them in declaration order, with each list parsed
 * inside its own try block so one bad list leaves the other fields to be read. toJson writes both
 * arrays even when empty and skips null nested objects and strings, and update adopts any non-null
 * field from another object by reference. getInstance shares one lazily created object.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.ArticleTable;
import com.dorvoria.api.table.CartTable;
import com.dorvoria.api.table.User_addressTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All nine string fields are kept as text, so any numeric use must parse them; an empty string may
 * mean the key was missing from the last parse.
 */
public class OrderTransaction_detailData extends BaseEntity {
    public User_addressTable address;
    public ArticleTable buy_notice_article;
    public ArrayList<CartTable> cart_list = new ArrayList<>();
    public String express;
    public String is_need_pay;
    public String is_show_address;
    public Pay_list_infoData pay_list_info;
    public ArrayList<LinkData> price_calc_list = new ArrayList<>();
    public String quan_nums;
    public String quan_price;
    public String total_coins;
    public String total_item_price;
    public String total_num;
    public String total_price;
    public static OrderTransaction_detailData instance;


    /**
     * Lazily creates the object stored in the public static field and returns that same object on
     * each later call.
     */
    public static OrderTransaction_detailData getInstance() {
        if (instance == null) {
            instance = new OrderTransaction_detailData();
        }
        return instance;
    }

    public OrderTransaction_detailData() {
    }

    public OrderTransaction_detailData(String str) {
        fromJson(str);
    }

    public OrderTransaction_detailData(JSONObject json) {
        fromJson(json);
    }

    /**
     * Returns null for null input. Both lists are replaced when present, so parsing a second
     * response into the same object keeps only its rows.
     */
    public OrderTransaction_detailData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        // The address and article objects are rebuilt on each parse; when a key is absent or holds
        // a non-object, optJSONObject passes null to their constructors.
        address = new User_addressTable(json.optJSONObject("address"));

        buy_notice_article = new ArticleTable(json.optJSONObject("buy_notice_article"));

        try {
            JSONArray jsonArray_cart_list = json.optJSONArray("cart_list");
            if (jsonArray_cart_list != null) {
                cart_list = new ArrayList<>();
                for (int i = 0; i < jsonArray_cart_list.length(); i++) {
                    // A cart element that is not an object throws here, ending this loop only; the
                    // rows read so far stay in the new list and parsing carries on with express.
                    JSONObject json_cart_list = jsonArray_cart_list.getJSONObject(i);
                    CartTable item = new CartTable();
                    item.fromJson(json_cart_list);
                    cart_list.add(item);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each string field below takes an empty string when its key is missing, since optString
        // does not return null; a value read earlier is therefore overwritten.
        if (json.optString("express") != null) {
            express = json.optString("express");
        }
        if (json.optString("is_need_pay") != null) {
            is_need_pay = json.optString("is_need_pay");
        }
        if (json.optString("is_show_address") != null) {
            is_show_address = json.optString("is_show_address");
        }

        // Like address, this nested object is replaced on every parse, even when "pay_list_info"
        // is missing.
        pay_list_info = new Pay_list_infoData(json.optJSONObject("pay_list_info"));

        try {
            JSONArray jsonArray_price_calc_list = json.optJSONArray("price_calc_list");
            if (jsonArray_price_calc_list != null) {
                price_calc_list = new ArrayList<>();
                for (int i = 0; i < jsonArray_price_calc_list.length(); i++) {
                    // The price_calc_list loop has its own try, so a bad element here still lets
                    // the six string fields after it be read.
                    JSONObject json_price_calc_list = jsonArray_price_calc_list.getJSONObject(i);
                    LinkData item = new LinkData();
                    item.fromJson(json_price_calc_list);
                    price_calc_list.add(item);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json.optString("quan_nums") != null) {
            quan_nums = json.optString("quan_nums");
        }
        if (json.optString("quan_price") != null) {
            quan_price = json.optString("quan_price");
        }
        if (json.optString("total_coins") != null) {
            total_coins = json.optString("total_coins");
        }
        if (json.optString("total_item_price") != null) {
            total_item_price = json.optString("total_item_price");
        }
        if (json.optString("total_num") != null) {
            total_num = json.optString("total_num");
        }
        if (json.optString("total_price") != null) {
            total_price = json.optString("total_price");
        }


        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {

            if (address != null) {
                JSONObject json_address = address.toJson();
                json.put("address", json_address);
            }

            if (buy_notice_article != null) {
                JSONObject json_buy_notice_article = buy_notice_article.toJson();
                json.put("buy_notice_article", json_buy_notice_article);
            }

            // Both arrays are always written, empty when there are no rows, so every output has
            // "cart_list" and "price_calc_list" keys.
            JSONArray jsonArray_cart_list = new JSONArray();
            for (int i = 0; i < cart_list.size(); i++) {
                JSONObject json_cart_list = cart_list.get(i).toJson();
                jsonArray_cart_list.put(json_cart_list);
            }
            json.put("cart_list", jsonArray_cart_list);
            // Strings left null are omitted, but empty strings set by fromJson are written as
            // empty values.
            if (express != null) {
                json.put("express", express);
            }
            if (is_need_pay != null) {
                json.put("is_need_pay", is_need_pay);
            }
            if (is_show_address != null) {
                json.put("is_show_address", is_show_address);
            }

            if (pay_list_info != null) {
                JSONObject json_pay_list_info = pay_list_info.toJson();
                json.put("pay_list_info", json_pay_list_info);
            }

            JSONArray jsonArray_price_calc_list = new JSONArray();
            for (int i = 0; i < price_calc_list.size(); i++) {
                JSONObject json_price_calc_list = price_calc_list.get(i).toJson();
                jsonArray_price_calc_list.put(json_price_calc_list);
            }
            json.put("price_calc_list", jsonArray_price_calc_list);
            if (quan_nums != null) {
                json.put("quan_nums", quan_nums);
            }
            if (quan_price != null) {
                json.put("quan_price", quan_price);
            }
            if (total_coins != null) {
                json.put("total_coins", total_coins);
            }
            if (total_item_price != null) {
                json.put("total_item_price", total_item_price);
            }
            if (total_num != null) {
                json.put("total_num", total_num);
            }
            if (total_price != null) {
                json.put("total_price", total_price);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The parameter hides the static field named instance within this method. Fields are assigned
     * by reference, so after a merge both objects share the same nested objects and lists.
     */
    public OrderTransaction_detailData update(OrderTransaction_detailData instance) {

        if (instance.address != null) {
            address = instance.address;
        }
        if (instance.buy_notice_article != null) {
            buy_notice_article = instance.buy_notice_article;
        }
        // Lists start as empty lists and fromJson never sets them to null, so this branch runs for
        // almost any argument and replaces the rows even with an empty list.
        if (instance.cart_list != null) {
            cart_list = instance.cart_list;
        }
        if (instance.express != null) {
            express = instance.express;
        }
        if (instance.is_need_pay != null) {
            is_need_pay = instance.is_need_pay;
        }
        if (instance.is_show_address != null) {
            is_show_address = instance.is_show_address;
        }
        if (instance.pay_list_info != null) {
            pay_list_info = instance.pay_list_info;
        }
        if (instance.price_calc_list != null) {
            price_calc_list = instance.price_calc_list;
        }
        // Because fromJson sets every string, merging an argument filled by fromJson overwrites
        // all nine strings here, including with empty ones.
        if (instance.quan_nums != null) {
            quan_nums = instance.quan_nums;
        }
        if (instance.quan_price != null) {
            quan_price = instance.quan_price;
        }
        if (instance.total_coins != null) {
            total_coins = instance.total_coins;
        }
        if (instance.total_item_price != null) {
            total_item_price = instance.total_item_price;
        }
        if (instance.total_num != null) {
            total_num = instance.total_num;
        }
        if (instance.total_price != null) {
            total_price = instance.total_price;
        }

        return this;
    }

}

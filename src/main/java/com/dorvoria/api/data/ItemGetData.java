/*
 * Holds the item detail response: the item itself, its SKU list, buy buttons, buy and share error
 * links, share info, and the buy limit and cart count as strings. fromJson reads each key and
 * builds the nested objects through LinkData, ItemTable, Item_skuTable and Share_infoData. toJson
 * writes them back, and update merges in another instance's non-null fields by reference. The
 * static getInstance object is shared by every caller.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.ItemTable;
import com.dorvoria.api.table.Item_skuTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 : 视图Data: ItemGet
 */
public class ItemGetData extends BaseEntity {

    public static ItemGetData instance;

    public ItemGetData() {

    }

    public ItemGetData(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public ItemGetData(String jsonObjectString) {
        fromJson(jsonObjectString);
    }


    public static ItemGetData getInstance() {
        if(instance == null){
            instance = new ItemGetData();
        }
        return instance;
    }


    /**
     * Returns null for a null argument and leaves the fields unchanged. The two lists are replaced
     * when present, so reparsing into the same instance does not duplicate their entries.
     */
    public ItemGetData fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        try {
            // Buy buttons are LinkData entries. An element that is not an object stops the loop,
            // keeping the buttons read before it, and the remaining keys are still parsed.
            JSONArray array = jsonObject.optJSONArray("buy_btn_list");
            if (array != null) {
                buy_btn_list = new ArrayList<>();
                JSONObject obj = null;
                for (int i = 0; i < array.length(); i++) {
                    obj = array.getJSONObject(i);
                    LinkData tmp = new LinkData();
                    tmp.fromJson(obj);
                    buy_btn_list.add(tmp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // LinkData(null) returns from fromJson at once, so a missing buy_error still yields an
        // empty LinkData with null strings rather than null. The same holds for share_error below.
        this.buy_error = new LinkData(jsonObject.optJSONObject("buy_error"));

        // optString turns a number into text, so {"buy_max_nums": 5} stores "5". A missing key
        // stores an empty string, not null, and cart_num is read the same way.
        if (jsonObject.optString("buy_max_nums") != null) {
            this.buy_max_nums = jsonObject.optString("buy_max_nums");
        }
        if (jsonObject.optString("cart_num") != null) {
            this.cart_num = jsonObject.optString("cart_num");
        }

        // info is rebuilt on every parse, even when the key is missing, so its earlier content is
        // never kept.
        this.info = new ItemTable(jsonObject.optJSONObject("info"));

        try {
            JSONArray array = jsonObject.optJSONArray("item_sku_list");
            if (array != null) {
                item_sku_list = new ArrayList<>();
                JSONObject obj = null;
                for (int i = 0; i < array.length(); i++) {
                    obj = array.getJSONObject(i);
                    Item_skuTable tmp = new Item_skuTable();
                    tmp.fromJson(obj);
                    item_sku_list.add(tmp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        this.share_error = new LinkData(jsonObject.optJSONObject("share_error"));

        this.share_info = new Share_infoData(jsonObject.optJSONObject("share_info"));


        return this;
    }

    /**
     * 购买按钮列表
     */
    public ArrayList<LinkData> buy_btn_list = new ArrayList<>();
    /**
     * 购买错误提示
     */
    public LinkData buy_error;
    /**
     * 购买的最大数量
     */
    public String buy_max_nums;
    /**
     * 购物车的数量
     */
    public String cart_num;
    /**
     * 商品的详细信息
     */
    public ItemTable info;
    /**
     * sku信息的列表
     */
    public ArrayList<Item_skuTable> item_sku_list = new ArrayList<>();
    public LinkData share_error;
    public Share_infoData share_info;



    /**
     * Both lists go out as arrays even when empty; the other fields are written only when
     * non-null. Because fromJson always sets buy_error, info, share_error and share_info, a parsed
     * instance passes the null check for all four.
     */
    public JSONObject toJson() {
        JSONObject jsonObject =  new JSONObject();
        try {

            JSONArray array = new JSONArray();
            for(int i = 0; i < buy_btn_list.size(); i++) {
                array.put(buy_btn_list.get(i).toJson());
            }
            jsonObject.put("buy_btn_list", array);
            if (buy_error != null) {
                jsonObject.put("buy_error", buy_error.toJson());
            }
            if (buy_max_nums != null) {
                jsonObject.put("buy_max_nums", buy_max_nums);
            }
            if (cart_num != null) {
                jsonObject.put("cart_num", cart_num);
            }
            if (info != null) {
                jsonObject.put("info", info.toJson());
            }
            JSONArray array1 = new JSONArray();
            for(int i = 0; i < item_sku_list.size(); i++) {
                array1.put(item_sku_list.get(i).toJson());
            }
            jsonObject.put("item_sku_list", array1);
            if (share_error != null) {
                jsonObject.put("share_error", share_error.toJson());
            }
            if (share_info != null) {
                jsonObject.put("share_info", share_info.toJson());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Non-null fields of obj replace these by reference. Lists are shared, not copied, so changing
     * one instance's list changes the other's. A null obj throws NullPointerException.
     */
    public ItemGetData update(ItemGetData obj) {
        if (obj.buy_btn_list != null) {
            this.buy_btn_list = obj.buy_btn_list;
        }
        if (obj.buy_error != null) {
            this.buy_error = obj.buy_error;
        }
        if (obj.buy_max_nums != null) {
            this.buy_max_nums = obj.buy_max_nums;
        }
        if (obj.cart_num != null) {
            this.cart_num = obj.cart_num;
        }
        if (obj.info != null) {
            this.info = obj.info;
        }
        if (obj.item_sku_list != null) {
            this.item_sku_list = obj.item_sku_list;
        }
        if (obj.share_error != null) {
            this.share_error = obj.share_error;
        }
        if (obj.share_info != null) {
            this.share_info = obj.share_info;
        }
        return this;
    }
}

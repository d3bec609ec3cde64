/*
 * Holds a SKU lookup response: the item's info and its list of Item_skuTable entries. fromJson
 * reads both keys, toJson writes them back, and update takes another instance's non-null fields by
 * reference. getInstance returns one shared instance to every caller.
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
 * 描述 : 视图Data: ItemGet_sku_list
 */
public class ItemGet_sku_listData extends BaseEntity {

    public static ItemGet_sku_listData instance;

    public ItemGet_sku_listData() {

    }

    public ItemGet_sku_listData(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public ItemGet_sku_listData(String jsonObjectString) {
        fromJson(jsonObjectString);
    }


    public static ItemGet_sku_listData getInstance() {
        if(instance == null){
            instance = new ItemGet_sku_listData();
        }
        return instance;
    }


    /**
     * Returns null on null input with no field changed. item_sku_list is replaced when present,
     * so parsing again into the same object does not repeat SKUs.
     */
    public ItemGet_sku_listData fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        // Always a new ItemTable, so a response without info replaces the earlier one instead of
        // keeping it.
        this.info = new ItemTable(jsonObject.optJSONObject("info"));

        try {
            JSONArray array = jsonObject.optJSONArray("item_sku_list");
            if (array != null) {
                item_sku_list = new ArrayList<>();
                JSONObject obj = null;
                for (int i = 0; i < array.length(); i++) {
                    // A non-object element throws, and the list then holds only the SKUs before
                    // it. For example, three entries whose second is a number leave one SKU.
                    obj = array.getJSONObject(i);
                    Item_skuTable tmp = new Item_skuTable();
                    tmp.fromJson(obj);
                    item_sku_list.add(tmp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return this;
    }

    /**
     * 商品的详细介绍
     */
    public ItemTable info;
    /**
     * sku信息的列表
     */
    public ArrayList<Item_skuTable> item_sku_list = new ArrayList<>();



    /**
     * item_sku_list is always written, as [] when empty, and must be non-null since size() is
     * called on it. info is written only when set.
     */
    public JSONObject toJson() {
        JSONObject jsonObject =  new JSONObject();
        try {

            if (info != null) {
                jsonObject.put("info", info.toJson());
            }
            JSONArray array = new JSONArray();
            for(int i = 0; i < item_sku_list.size(); i++) {
                array.put(item_sku_list.get(i).toJson());
            }
            jsonObject.put("item_sku_list", array);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Shares obj's list rather than copying it. A null obj throws NullPointerException.
     */
    public ItemGet_sku_listData update(ItemGet_sku_listData obj) {
        if (obj.info != null) {
            this.info = obj.info;
        }
        if (obj.item_sku_list != null) {
            this.item_sku_list = obj.item_sku_list;
        }
        return this;
    }
}

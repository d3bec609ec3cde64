/*
 * Holds one cart row as String fields plus a nested ItemTable and Item_skuTable, and converts it
 * to and from org.json objects. fromJson, called by the JSON constructors, fills the fields and
 * builds both nested objects. toJson writes the non-null fields, recursing into the nested ones
 * through their toJson, and update merges another row in. isChecked is separate in-memory state
 * that none of these methods touch.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车列表
 */
public class CartTable extends BaseEntity {
    public CartTable(){}
    public static CartTable instance;
    public static CartTable getInstance(){
        if(instance == null) instance = new CartTable();
        return instance;
    }
    public CartTable(JSONObject jsonObject){
        fromJson(jsonObject);
    }
    public CartTable(String jsonString){
        fromJson(jsonString);
    }
    @Override
    public CartTable fromJson(JSONObject jsonObject) {
        // Null input returns null before any field changes, so the constructors leave such an
        // object with null fields.
        if (jsonObject == null) return null;

        if(jsonObject.optString("add_time") !=null) add_time = jsonObject.optString("add_time");
        if(jsonObject.optString("attr") !=null) attr = jsonObject.optString("attr");
        if(jsonObject.optString("express") !=null) express = jsonObject.optString("express");
        if(jsonObject.optString("id") !=null) id = jsonObject.optString("id");
        if(jsonObject.optString("is_check") !=null) is_check = jsonObject.optString("is_check");
        // Both nested tables are constructed even when their keys are missing, so item and
        // item_sku are never null after this method and toJson always serialises them.
        item = new ItemTable(jsonObject.optJSONObject("item"));
        // If item_data holds a JSON object or array, optString returns its JSON text, so it is
        // stored as a string, not parsed.
        if(jsonObject.optString("item_data") !=null) item_data = jsonObject.optString("item_data");
        if(jsonObject.optString("item_id") !=null) item_id = jsonObject.optString("item_id");
        item_sku = new Item_skuTable(jsonObject.optJSONObject("item_sku"));
        if(jsonObject.optString("mid") !=null) mid = jsonObject.optString("mid");
        if(jsonObject.optString("nums") !=null) nums = jsonObject.optString("nums");
        if(jsonObject.optString("price") !=null) price = jsonObject.optString("price");
        if(jsonObject.optString("sku_id") !=null) sku_id = jsonObject.optString("sku_id");
        if(jsonObject.optString("tuan_id") !=null) tuan_id = jsonObject.optString("tuan_id");
        if(jsonObject.optString("uid") !=null) uid = jsonObject.optString("uid");
        return this;
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (add_time != null) jsonObject.put("add_time", add_time);
            if (attr != null) jsonObject.put("attr", attr);
            if (express != null) jsonObject.put("express", express);
            if (id != null) jsonObject.put("id", id);
            if (is_check != null) jsonObject.put("is_check", is_check);
            // Nested objects are embedded as JSON objects, not strings, by calling their own
            // toJson.
            if (item != null) jsonObject.put("item", item.toJson());
            if (item_data != null) jsonObject.put("item_data", item_data);
            if (item_id != null) jsonObject.put("item_id", item_id);
            if (item_sku != null) jsonObject.put("item_sku", item_sku.toJson());
            if (mid != null) jsonObject.put("mid", mid);
            if (nums != null) jsonObject.put("nums", nums);
            if (price != null) jsonObject.put("price", price);
            if (sku_id != null) jsonObject.put("sku_id", sku_id);
            if (tuan_id != null) jsonObject.put("tuan_id", tuan_id);
            if (uid != null) jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String add_time;
    public String attr;
    public String express;
    public String id;
    public String is_check;
    public ItemTable item;
    public String item_data;
    public String item_id;
    public Item_skuTable item_sku;
    public String mid;
    public String nums;
    public String price;
    public String sku_id;
    public String tuan_id;
    public String uid;
    /**
     * Not read by fromJson, written by toJson or copied by update; it starts false and is
     * independent of the is_check string.
     */
    public boolean isChecked;

    /**
     * Non-null fields of table replace those here, and null ones are skipped. item and item_sku
     * are taken by reference, so edits to a nested table through either row affect both. A null
     * table throws NullPointerException.
     */
    public CartTable update(CartTable table) {
        if (table.add_time != null) this.add_time = table.add_time;
        if (table.attr != null) this.attr = table.attr;
        if (table.express != null) this.express = table.express;
        if (table.id != null) this.id = table.id;
        if (table.is_check != null) this.is_check = table.is_check;
        if (table.item != null) this.item = table.item;
        if (table.item_data != null) this.item_data = table.item_data;
        if (table.item_id != null) this.item_id = table.item_id;
        if (table.item_sku != null) this.item_sku = table.item_sku;
        if (table.mid != null) this.mid = table.mid;
        if (table.nums != null) this.nums = table.nums;
        if (table.price != null) this.price = table.price;
        if (table.sku_id != null) this.sku_id = table.sku_id;
        if (table.tuan_id != null) this.tuan_id = table.tuan_id;
        if (table.uid != null) this.uid = table.uid;
        return this;
    }

    /**
     * Fixed key for cart rows, independent of field values.
     */
    public String getShortName() {
        return "cart";
    }
}

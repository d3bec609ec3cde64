/*
 * Holds one SKU row as twenty public String fields and converts it to and from org.json objects
 * under the same key names. fromJson reads every key into the matching field, toJson writes back
 * only the non-null fields, and update merges another instance field by field while skipping its
 * nulls. A lazily created shared instance is kept in a public static field, alongside ordinary
 * constructed instances. Prices and stock counts stay as Strings and are never parsed here.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Item_skuTable extends BaseEntity {

    /**
     * Null until the first getInstance call; because the field is public, outside code can also
     * replace or clear it.
     */
    public static Item_skuTable instance;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static Item_skuTable getInstance() {
        if (instance == null)
            instance = new Item_skuTable();
        return instance;
    }

    public Item_skuTable() {
    }

    /**
     * A null json leaves every field null, because fromJson returns early.
     */
    public Item_skuTable(JSONObject json) {
        fromJson(json);
    }

    /**
     * Passes the text to a fromJson overload taking a String that is declared outside this class,
     * so parsing depends on that overload.
     */
    public Item_skuTable(String name) {
        fromJson(name);
    }

    public String gift;

    public String id;

    public String img;

    public String item_id;

    public String name;

    public String old_id;

    public String price;

    public String price_comp;

    public String price_u1;

    public String price_u2;

    public String price_u3;

    public String price_u4;

    public String price_u5;

    public String price_u6;

    public String safe_stock;

    public String sn;

    public String stock;

    public String stock_comp;

    public String stock_temp;

    public String val;

    /**
     * Null input returns null and touches no field; any other input returns this. org.json's
     * optString gives an empty string for an absent key, so every field is assigned on each call.
     * For example, {"price":12} sets price to "12" and sets the other nineteen fields to "",
     * overwriting earlier values.
     */
    @Override
    public Item_skuTable fromJson(JSONObject json) {
        if (json == null)
            return null;
        if (json.optString("gift") != null)
            this.gift = json.optString("gift");
        if (json.optString("id") != null)
            this.id = json.optString("id");
        if (json.optString("img") != null)
            this.img = json.optString("img");
        if (json.optString("item_id") != null)
            this.item_id = json.optString("item_id");
        if (json.optString("name") != null)
            this.name = json.optString("name");
        if (json.optString("old_id") != null)
            this.old_id = json.optString("old_id");
        if (json.optString("price") != null)
            this.price = json.optString("price");
        if (json.optString("price_comp") != null)
            this.price_comp = json.optString("price_comp");
        if (json.optString("price_u1") != null)
            this.price_u1 = json.optString("price_u1");
        if (json.optString("price_u2") != null)
            this.price_u2 = json.optString("price_u2");
        if (json.optString("price_u3") != null)
            this.price_u3 = json.optString("price_u3");
        if (json.optString("price_u4") != null)
            this.price_u4 = json.optString("price_u4");
        if (json.optString("price_u5") != null)
            this.price_u5 = json.optString("price_u5");
        if (json.optString("price_u6") != null)
            this.price_u6 = json.optString("price_u6");
        if (json.optString("safe_stock") != null)
            this.safe_stock = json.optString("safe_stock");
        if (json.optString("sn") != null)
            this.sn = json.optString("sn");
        if (json.optString("stock") != null)
            this.stock = json.optString("stock");
        if (json.optString("stock_comp") != null)
            this.stock_comp = json.optString("stock_comp");
        if (json.optString("stock_temp") != null)
            this.stock_temp = json.optString("stock_temp");
        if (json.optString("val") != null)
            this.val = json.optString("val");
        return this;
    }

    /**
     * Builds a new object on each call, with a key only for each non-null field. A
     * default-constructed instance yields {}, while one filled by fromJson carries all twenty
     * keys, including the empty ones.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (this.gift != null)
                json.put("gift", this.gift);
            if (this.id != null)
                json.put("id", this.id);
            if (this.img != null)
                json.put("img", this.img);
            if (this.item_id != null)
                json.put("item_id", this.item_id);
            if (this.name != null)
                json.put("name", this.name);
            if (this.old_id != null)
                json.put("old_id", this.old_id);
            if (this.price != null)
                json.put("price", this.price);
            if (this.price_comp != null)
                json.put("price_comp", this.price_comp);
            if (this.price_u1 != null)
                json.put("price_u1", this.price_u1);
            if (this.price_u2 != null)
                json.put("price_u2", this.price_u2);
            if (this.price_u3 != null)
                json.put("price_u3", this.price_u3);
            if (this.price_u4 != null)
                json.put("price_u4", this.price_u4);
            if (this.price_u5 != null)
                json.put("price_u5", this.price_u5);
            if (this.price_u6 != null)
                json.put("price_u6", this.price_u6);
            if (this.safe_stock != null)
                json.put("safe_stock", this.safe_stock);
            if (this.sn != null)
                json.put("sn", this.sn);
            if (this.stock != null)
                json.put("stock", this.stock);
            if (this.stock_comp != null)
                json.put("stock_comp", this.stock_comp);
            if (this.stock_temp != null)
                json.put("stock_temp", this.stock_temp);
            if (this.val != null)
                json.put("val", this.val);
        } catch (JSONException e) {
            // The exception is only printed, and the object built so far is still returned to the
            // caller.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Copies each non-null field of t onto this and returns this, so t can carry only the changes.
     * Example: price "10" with t.price null stays "10", but t.price "" (which fromJson yields for
     * a missing key) replaces it with "". A null t throws NullPointerException.
     */
    public Item_skuTable update(Item_skuTable t) {
        if (t.gift != null)
            this.gift = t.gift;
        if (t.id != null)
            this.id = t.id;
        if (t.img != null)
            this.img = t.img;
        if (t.item_id != null)
            this.item_id = t.item_id;
        if (t.name != null)
            this.name = t.name;
        if (t.old_id != null)
            this.old_id = t.old_id;
        if (t.price != null)
            this.price = t.price;
        if (t.price_comp != null)
            this.price_comp = t.price_comp;
        if (t.price_u1 != null)
            this.price_u1 = t.price_u1;
        if (t.price_u2 != null)
            this.price_u2 = t.price_u2;
        if (t.price_u3 != null)
            this.price_u3 = t.price_u3;
        if (t.price_u4 != null)
            this.price_u4 = t.price_u4;
        if (t.price_u5 != null)
            this.price_u5 = t.price_u5;
        if (t.price_u6 != null)
            this.price_u6 = t.price_u6;
        if (t.safe_stock != null)
            this.safe_stock = t.safe_stock;
        if (t.sn != null)
            this.sn = t.sn;
        if (t.stock != null)
            this.stock = t.stock;
        if (t.stock_comp != null)
            this.stock_comp = t.stock_comp;
        if (t.stock_temp != null)
            this.stock_temp = t.stock_temp;
        if (t.val != null)
            this.val = t.val;

        return this;
    }

    /**
     * Returns a fixed identifier for this entity type, whatever the field values are.
     */
    public String getShortName() {
        return "item_sku";
    }

}

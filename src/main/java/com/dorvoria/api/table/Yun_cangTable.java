/*
 * Maps one JSON record of string fields and a nested item_sku object onto public fields and back.
 * fromJson fills the fields from a JSONObject, and toJson writes every non-null field into a new
 * JSONObject. update merges the non-null fields of another instance into this one. None of these
 * three methods reads or writes tempNums or isChecked, so those two live only in memory and are
 * lost in a JSON round trip. A lazily created shared instance is also available through a static
 * accessor.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Yun_cangTable extends BaseEntity {

    public String add_time;
    public String id;
    public String img;
    public String item_id;
    public Item_skuTable item_sku;
    public String item_title;
    public String nums;
    public String remark;
    public String sku_id;
    public String sku_title;
    public String stock;
    public String title;
    public String uid;
    public String uname;
    public String update_time;
    /**
     * Defaults to "1" on every instance, including the shared one.
     */
    public String tempNums = "1";
    public boolean isChecked;

    public Yun_cangTable(String json){
        fromJson(json);
    }

    public Yun_cangTable(JSONObject jsonObject){
        fromJson(jsonObject);
    }

    public Yun_cangTable(){
    }

    /**
     * The field is public, so any caller can replace or clear the shared instance; getInstance
     * then creates a fresh empty one when it is null.
     */
    public static Yun_cangTable instance;
    public static Yun_cangTable getInstance(){
        if(instance == null)
            instance = new Yun_cangTable();
        return instance;
    }

    @Override
    public Yun_cangTable fromJson(JSONObject json)
    {
        // Returns null rather than this when given no object, and leaves every field unchanged.
        if (json == null)
            return null;

        // org.json's optString returns an empty string for a missing key, not null, so this test
        // passes and each field is overwritten; a key absent from the JSON turns the old value
        // into an empty string.
        if(json.optString("add_time") != null)
            this.add_time = json.optString("add_time");

        if(json.optString("id") != null)
            this.id = json.optString("id");

        if(json.optString("img") != null)
            this.img = json.optString("img");

        if(json.optString("item_id") != null)
            this.item_id = json.optString("item_id");

        // Always replaced with a new object, even when item_sku is missing or is not an object; in
        // that case optJSONObject passes null to the constructor.
        this.item_sku = new Item_skuTable(json.optJSONObject("item_sku"));

        if(json.optString("item_title") != null)
            this.item_title = json.optString("item_title");

        if(json.optString("nums") != null)
            this.nums = json.optString("nums");

        if(json.optString("remark") != null)
            this.remark = json.optString("remark");

        if(json.optString("sku_id") != null)
            this.sku_id = json.optString("sku_id");

        if(json.optString("sku_title") != null)
            this.sku_title = json.optString("sku_title");

        if(json.optString("stock") != null)
            this.stock = json.optString("stock");

        if(json.optString("title") != null)
            this.title = json.optString("title");

        if(json.optString("uid") != null)
            this.uid = json.optString("uid");

        if(json.optString("uname") != null)
            this.uname = json.optString("uname");

        if(json.optString("update_time") != null)
            this.update_time = json.optString("update_time");

        return this;
    }

    @Override
    public JSONObject toJson()
    {
        // Null fields are left out rather than written as JSON null, so the output carries only
        // the keys that are set.
        JSONObject json = new JSONObject();

	    try
	    {
		    if (this.add_time != null)
			    json.put("add_time",this.add_time);

		    if (this.id != null)
			    json.put("id",this.id);

		    if (this.img != null)
			    json.put("img",this.img);

		    if (this.item_id != null)
			    json.put("item_id",this.item_id);

		    if (this.item_sku != null)
			    json.put("item_sku", this.item_sku.toJson());

		    if (this.item_title != null)
			    json.put("item_title",this.item_title);

		    if (this.nums != null)
			    json.put("nums",this.nums);

		    if (this.remark != null)
			    json.put("remark",this.remark);

		    if (this.sku_id != null)
			    json.put("sku_id",this.sku_id);

		    if (this.sku_title != null)
			    json.put("sku_title",this.sku_title);

		    if (this.stock != null)
			    json.put("stock",this.stock);

		    if (this.title != null)
			    json.put("title",this.title);

		    if (this.uid != null)
			    json.put("uid",this.uid);

		    if (this.uname != null)
			    json.put("uname",this.uname);

		    if (this.update_time != null)
			    json.put("update_time",this.update_time);
	    }
	    catch (JSONException e)
	    {
		    // On failure the partly filled object is still returned.
		    e.printStackTrace();
	    }

        return json;
    }


    /**
     * Merges field by field: a null field in table keeps this object's value, so if only
     * table.nums = "3" is set, only nums changes. table itself must not be null, and item_sku is
     * taken by reference, so both objects share it afterwards.
     */
    public Yun_cangTable update(Yun_cangTable table) {
	    if(table.add_time != null)
		    this.add_time = table.add_time;

	    if(table.id != null)
		    this.id = table.id;

	    if(table.img != null)
		    this.img = table.img;

	    if(table.item_id != null)
		    this.item_id = table.item_id;

	    if(table.item_sku != null)
		    this.item_sku = table.item_sku;

	    if(table.item_title != null)
		    this.item_title = table.item_title;

	    if(table.nums != null)
		    this.nums = table.nums;

	    if(table.remark != null)
		    this.remark = table.remark;

	    if(table.sku_id != null)
		    this.sku_id = table.sku_id;

	    if(table.sku_title != null)
		    this.sku_title = table.sku_title;

	    if(table.stock != null)
		    this.stock = table.stock;

	    if(table.title != null)
		    this.title = table.title;

	    if(table.uid != null)
		    this.uid = table.uid;

	    if(table.uname != null)
		    this.uname = table.uname;

	    if(table.update_time != null)
		    this.update_time = table.update_time;

        return this;
    }

    public String getShortName()
    {
        return "yun_cang";
    }
}

/*
 * Holds one image entry of six string fields. ItemTable creates one per element of its
 * item_img_list array and calls toJson on each when serializing. fromJson fills the fields from a
 * JSONObject and returns this, toJson writes the non-null fields, and update merges non-null
 * fields from another instance.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Item_imgTable extends BaseEntity
{

	public static Item_imgTable instance;

	/**
	 * Creates the shared object on the first call and then keeps returning it.
	 */
	public static Item_imgTable getInstance()
	{
		if (instance == null)
		{
			instance = new Item_imgTable();
		}
		return instance;
	}

	public String add_time;
	public String id;
	public String img;
	public String item_id;
	public String status;
	public String type;

	public Item_imgTable()
	{
		super();
	}

	public Item_imgTable(JSONObject json)
	{
		super();
		fromJson(json);
	}

	public Item_imgTable(String json)
	{
		super();
		fromJson(json);
	}

	@Override
	public Item_imgTable fromJson(JSONObject json)
	{

		if (json == null)
		{
			return null;
		}

		// optString yields a default string rather than null for a missing key and renders numbers
		// as text, so {"item_id": 5} sets item_id to "5".
		if (json.optString("add_time") != null)
		{
			add_time = json.optString("add_time");
		}

		if (json.optString("id") != null)
		{
			id = json.optString("id");
		}

		if (json.optString("img") != null)
		{
			img = json.optString("img");
		}

		if (json.optString("item_id") != null)
		{
			item_id = json.optString("item_id");
		}

		if (json.optString("status") != null)
		{
			status = json.optString("status");
		}

		if (json.optString("type") != null)
		{
			type = json.optString("type");
		}

		return this;
	}

	@Override
	public JSONObject toJson()
	{

		JSONObject jsonObject = new JSONObject();

		try
		{
			if (add_time != null)
			{
				jsonObject.put("add_time", add_time);
			}

			if (id != null)
			{
				jsonObject.put("id", id);
			}

			if (img != null)
			{
				jsonObject.put("img", img);
			}

			if (item_id != null)
			{
				jsonObject.put("item_id", item_id);
			}

			if (status != null)
			{
				jsonObject.put("status", status);
			}

			if (type != null)
			{
				jsonObject.put("type", type);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return jsonObject;
	}

	/**
	 * Only the non-null fields of temp replace the current values, and this is returned. A null
	 * temp throws NullPointerException.
	 */
	public Item_imgTable update(Item_imgTable temp)
	{

		if (temp.add_time != null)
		{
			add_time = temp.add_time;
		}

		if (temp.id != null)
		{
			id = temp.id;
		}

		if (temp.img != null)
		{
			img = temp.img;
		}

		if (temp.item_id != null)
		{
			item_id = temp.item_id;
		}

		if (temp.status != null)
		{
			status = temp.status;
		}

		if (temp.type != null)
		{
			type = temp.type;
		}

		return this;
	}

	public String getShortName()
	{
		return "item_img";
	}
}

/*
 * Represents one category record of eleven string fields and maps it to and from org.json objects.
 * ItemTable builds one from its nested item_cate object and serializes it back through toJson.
 * fromJson fills the fields and returns this, and toJson emits the non-null fields. update merges
 * non-null values from another instance, and getInstance returns a lazily created shared object.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Item_cateTable extends BaseEntity
{

	public static Item_cateTable instance;

	/**
	 * Builds the shared object on the first call only and returns it on every later call.
	 * Constructor-made objects stay separate from it.
	 */
	public static Item_cateTable getInstance()
	{
		if (instance == null)
		{
			instance = new Item_cateTable();
		}
		return instance;
	}

	public String add_time;
	public String id;
	public String img;
	public String is_hots;
	public String name;
	public String ordid;
	public String pid;
	public String remark;
	public String spid;
	public String status;
	public String update_time;

	public Item_cateTable()
	{
		super();
	}

	/**
	 * ItemTable calls this with null when item_cate is missing. fromJson then returns early and
	 * every field stays null.
	 */
	public Item_cateTable(JSONObject json)
	{
		super();
		fromJson(json);
	}

	public Item_cateTable(String json)
	{
		super();
		fromJson(json);
	}

	@Override
	public Item_cateTable fromJson(JSONObject json)
	{

		if (json == null)
		{
			return null;
		}

		// optString gives a default string rather than null for a missing key and turns numbers
		// into text, so {"pid": 0} sets pid to "0".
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

		if (json.optString("is_hots") != null)
		{
			is_hots = json.optString("is_hots");
		}

		if (json.optString("name") != null)
		{
			name = json.optString("name");
		}

		if (json.optString("ordid") != null)
		{
			ordid = json.optString("ordid");
		}

		if (json.optString("pid") != null)
		{
			pid = json.optString("pid");
		}

		if (json.optString("remark") != null)
		{
			remark = json.optString("remark");
		}

		if (json.optString("spid") != null)
		{
			spid = json.optString("spid");
		}

		if (json.optString("status") != null)
		{
			status = json.optString("status");
		}

		if (json.optString("update_time") != null)
		{
			update_time = json.optString("update_time");
		}

		return this;
	}

	@Override
	public JSONObject toJson()
	{

		// With every field null this returns an empty object, which is what ItemTable writes for a
		// missing category.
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

			if (is_hots != null)
			{
				jsonObject.put("is_hots", is_hots);
			}

			if (name != null)
			{
				jsonObject.put("name", name);
			}

			if (ordid != null)
			{
				jsonObject.put("ordid", ordid);
			}

			if (pid != null)
			{
				jsonObject.put("pid", pid);
			}

			if (remark != null)
			{
				jsonObject.put("remark", remark);
			}

			if (spid != null)
			{
				jsonObject.put("spid", spid);
			}

			if (status != null)
			{
				jsonObject.put("status", status);
			}

			if (update_time != null)
			{
				jsonObject.put("update_time", update_time);
			}
		}
		catch (JSONException e)
		{
			// If a put throws, the keys added before it are kept and the partial object is
			// returned.
			e.printStackTrace();
		}

		return jsonObject;
	}

	/**
	 * Overwrites each field for which temp holds a non-null value and keeps the rest. A null temp
	 * throws NullPointerException.
	 */
	public Item_cateTable update(Item_cateTable temp)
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

		if (temp.is_hots != null)
		{
			is_hots = temp.is_hots;
		}

		if (temp.name != null)
		{
			name = temp.name;
		}

		if (temp.ordid != null)
		{
			ordid = temp.ordid;
		}

		if (temp.pid != null)
		{
			pid = temp.pid;
		}

		if (temp.remark != null)
		{
			remark = temp.remark;
		}

		if (temp.spid != null)
		{
			spid = temp.spid;
		}

		if (temp.status != null)
		{
			status = temp.status;
		}

		if (temp.update_time != null)
		{
			update_time = temp.update_time;
		}

		return this;
	}

	public String getShortName()
	{
		return "item_cate";
	}
}

/*
 * Holds one course SKU record as five string fields and converts it to and from org.json objects.
 * fromJson fills the fields from a JSONObject and returns this, and toJson writes back only the
 * non-null fields. update merges non-null fields from another instance, and getInstance hands out
 * one lazily created shared object.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Course_skuTable extends BaseEntity
{

	public static Course_skuTable instance;

	/**
	 * Creates the shared object on the first call and returns that same one on every later call.
	 * Objects built with the constructors are separate from it, and the public instance field can
	 * also be reassigned directly.
	 */
	public static Course_skuTable getInstance()
	{
		if (instance == null)
		{
			instance = new Course_skuTable();
		}
		return instance;
	}

	public String course_id;
	public String id;
	public String name;
	public String price;
	public String val;

	public Course_skuTable()
	{
		super();
	}

	public Course_skuTable(JSONObject json)
	{
		super();
		fromJson(json);
	}

	public Course_skuTable(String json)
	{
		super();
		fromJson(json);
	}

	@Override
	public Course_skuTable fromJson(JSONObject json)
	{

		if (json == null)
		{
			return null;
		}

		if (json.optString("course_id") != null)
		{
			course_id = json.optString("course_id");
		}

		if (json.optString("id") != null)
		{
			id = json.optString("id");
		}

		if (json.optString("name") != null)
		{
			name = json.optString("name");
		}

		// optString renders a non-string value as text, so {"price": 12.5} sets price to "12.5".
		// For an absent key it gives a default string rather than null, so the field is replaced
		// even then.
		if (json.optString("price") != null)
		{
			price = json.optString("price");
		}

		if (json.optString("val") != null)
		{
			val = json.optString("val");
		}

		return this;
	}

	@Override
	public JSONObject toJson()
	{

		JSONObject jsonObject = new JSONObject();

		try
		{
			if (course_id != null)
			{
				jsonObject.put("course_id", course_id);
			}

			if (id != null)
			{
				jsonObject.put("id", id);
			}

			if (name != null)
			{
				jsonObject.put("name", name);
			}

			if (price != null)
			{
				jsonObject.put("price", price);
			}

			if (val != null)
			{
				jsonObject.put("val", val);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return jsonObject;
	}

	public Course_skuTable update(Course_skuTable temp)
	{

		if (temp.course_id != null)
		{
			course_id = temp.course_id;
		}

		if (temp.id != null)
		{
			id = temp.id;
		}

		if (temp.name != null)
		{
			name = temp.name;
		}

		if (temp.price != null)
		{
			price = temp.price;
		}

		if (temp.val != null)
		{
			val = temp.val;
		}

		return this;
	}

	public String getShortName()
	{
		return "course_sku";
	}
}

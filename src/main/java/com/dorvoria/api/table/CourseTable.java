/*
 * Holds one course record as public String fields plus a list of tag strings, and converts it to
 * and from org.json objects. fromJson reads each scalar by key and rebuilds the tag list from a
 * JSON array. toJson writes the non-null scalars and always writes the tag list, and update merges
 * another record in field by field. getInstance hands out one shared object, created on first use.
 * Course_orderTable nests this record, building it with the JSONObject constructor and serializing
 * it through toJson.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 课程
 * 
 */
@SuppressWarnings("serial")
public class CourseTable extends BaseEntity
{
	/**
	 * Shared object handed out by getInstance; public and non-final, so any code can reassign it.
	 */
	public static CourseTable instance;
	
	/**
	 * Creates the shared course on the first call and returns that same object afterwards, so
	 * every caller sees the same fields and tag list.
	 */
	public static CourseTable getInstance()
	{
		if (instance == null)
			instance = new CourseTable();
		
		return instance;
	}
	
	/**
	 * Scalars start null but tag_list already holds an empty list, so toJson on a fresh object
	 * returns {"tag_list":[]}.
	 */
	public CourseTable()
	{
	}
	
	public CourseTable(String str)
	{
		fromJson(str);
	}
	
	/**
	 * With a null json, fromJson returns early, and the object keeps null scalars and the empty
	 * tag list. This is how Course_orderTable gets a non-null course even when its input lacks
	 * "course".
	 */
	public CourseTable(JSONObject json)
	{
		fromJson(json);
	}
	
	/**
	 * Fixed name for this record type.
	 */
	public String getShortName()
	{
		return "course";
	}
	
	/**
	 * Returns null for a null object, otherwise this. optString gives "" for a missing key, so
	 * every scalar is assigned on each parse, while tag_list is left alone when its array is
	 * absent.
	 */
	@Override
	public CourseTable fromJson(JSONObject object)
	{
		if (object == null)
			return null;
		
		if (object.optString("abst") != null)
			this.abst = object.optString("abst");
		
		if (object.optString("add_time") != null)
			this.add_time = object.optString("add_time");
		
		if (object.optString("apply_etime") != null)
			this.apply_etime = object.optString("apply_etime");
		
		if (object.optString("apply_etime_format") != null)
			this.apply_etime_format = object.optString("apply_etime_format");
		
		if (object.optString("apply_stime") != null)
			this.apply_stime = object.optString("apply_stime");
		
		if (object.optString("apply_stime_format") != null)
			this.apply_stime_format = object.optString("apply_stime_format");
		
		if (object.optString("author") != null)
			this.author = object.optString("author");
		
		if (object.optString("etime") != null)
			this.etime = object.optString("etime");
		
		if (object.optString("etime_format") != null)
			this.etime_format = object.optString("etime_format");
		
		if (object.optString("hits") != null)
			this.hits = object.optString("hits");
		
		if (object.optString("id") != null)
			this.id = object.optString("id");
		
		if (object.optString("img") != null)
			this.img = object.optString("img");
		
		if (object.optString("info") != null)
			this.info = object.optString("info");
		
		if (object.optString("is_hots") != null)
			this.is_hots = object.optString("is_hots");
		
		if (object.optString("last_time") != null)
			this.last_time = object.optString("last_time");
		
		if (object.optString("maxs") != null)
			this.maxs = object.optString("maxs");
		
		if (object.optString("orders") != null)
			this.orders = object.optString("orders");
		
		if (object.optString("ordid") != null)
			this.ordid = object.optString("ordid");
		
		if (object.optString("price") != null)
			this.price = object.optString("price");
		
		if (object.optString("status") != null)
			this.status = object.optString("status");
		
		if (object.optString("status_flag") != null)
			this.status_flag = object.optString("status_flag");
		
		if (object.optString("status_title") != null)
			this.status_title = object.optString("status_title");
		
		if (object.optString("stime") != null)
			this.stime = object.optString("stime");
		
		if (object.optString("stime_format") != null)
			this.stime_format = object.optString("stime_format");
		// Tags are appended to a fresh list. Parsing into the same object twice lists each tag
		// once. A missing or non-array "tag_list" leaves the list unchanged.
		try
		{
			JSONArray array_tag_list = object.optJSONArray("tag_list");
			if (array_tag_list != null)
			{
				this.tag_list = new ArrayList<>();
				for (int i = 0; i < array_tag_list.length(); i++)
				{
					// If getString throws for an element, the catch below prints it, and tag_list
					// keeps the tags read before it. A three-element array failing at index 2
					// leaves two tags in the new list.
					String s_tag_list = array_tag_list.getString(i);
					this.tag_list.add(s_tag_list);
				}
			}
		}
		catch (JSONException e1)
		{
			e1.printStackTrace();
		}
		
		if (object.optString("tags") != null)
			this.tags = object.optString("tags");
		
		if (object.optString("title") != null)
			this.title = object.optString("title");
		
		return this;
	}
	
	/**
	 * Builds a new object on each call; a JSONException from any put is printed, and the partly
	 * built object is returned.
	 */
	@Override
	public JSONObject toJson()
	{
		JSONObject json = new JSONObject();
		try
		{
			if (abst != null)
				json.put("abst", this.abst);
			
			if (add_time != null)
				json.put("add_time", this.add_time);
			
			if (apply_etime != null)
				json.put("apply_etime", this.apply_etime);
			
			if (apply_etime_format != null)
				json.put("apply_etime_format", this.apply_etime_format);
			
			if (apply_stime != null)
				json.put("apply_stime", this.apply_stime);
			
			if (apply_stime_format != null)
				json.put("apply_stime_format", this.apply_stime_format);
			
			if (author != null)
				json.put("author", this.author);
			
			if (etime != null)
				json.put("etime", this.etime);
			
			if (etime_format != null)
				json.put("etime_format", this.etime_format);
			
			if (hits != null)
				json.put("hits", this.hits);
			
			if (id != null)
				json.put("id", this.id);
			
			if (img != null)
				json.put("img", this.img);
			
			if (info != null)
				json.put("info", this.info);
			
			if (is_hots != null)
				json.put("is_hots", this.is_hots);
			
			if (last_time != null)
				json.put("last_time", this.last_time);
			
			if (maxs != null)
				json.put("maxs", this.maxs);
			
			if (orders != null)
				json.put("orders", this.orders);
			
			if (ordid != null)
				json.put("ordid", this.ordid);
			
			if (price != null)
				json.put("price", this.price);
			
			if (status != null)
				json.put("status", this.status);
			
			if (status_flag != null)
				json.put("status_flag", this.status_flag);
			
			if (status_title != null)
				json.put("status_title", this.status_title);
			
			if (stime != null)
				json.put("stime", this.stime);
			
			if (stime_format != null)
				json.put("stime_format", this.stime_format);
			
			// Unlike the scalars, tag_list is always emitted, so a course with no tags still
			// carries "tag_list":[]. The list stays non-null unless code assigns the public field
			// directly, because update never copies a null list in and fromJson only swaps in a
			// new one.
			JSONArray jsonArray_tag_list = new JSONArray();
			for (int i = 0; i < this.tag_list.size(); i++)
			{
				jsonArray_tag_list.put(this.tag_list.get(i));
			}
			json.put("tag_list", jsonArray_tag_list);
			
			if (tags != null)
				json.put("tags", this.tags);
			
			if (title != null)
				json.put("title", this.title);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Copies each non-null field of ele and returns this; null scalars in ele keep the current
	 * value. ele.tag_list starts as an empty list, so this list is replaced on nearly every call,
	 * even by an empty list when ele has no tags.
	 */
	public CourseTable update(CourseTable ele)
	{
		if (ele.abst != null)
			this.abst = ele.abst;
		
		if (ele.add_time != null)
			this.add_time = ele.add_time;
		
		if (ele.apply_etime != null)
			this.apply_etime = ele.apply_etime;
		
		if (ele.apply_etime_format != null)
			this.apply_etime_format = ele.apply_etime_format;
		
		if (ele.apply_stime != null)
			this.apply_stime = ele.apply_stime;
		
		if (ele.apply_stime_format != null)
			this.apply_stime_format = ele.apply_stime_format;
		
		if (ele.author != null)
			this.author = ele.author;
		
		if (ele.etime != null)
			this.etime = ele.etime;
		
		if (ele.etime_format != null)
			this.etime_format = ele.etime_format;
		
		if (ele.hits != null)
			this.hits = ele.hits;
		
		if (ele.id != null)
			this.id = ele.id;
		
		if (ele.img != null)
			this.img = ele.img;
		
		if (ele.info != null)
			this.info = ele.info;
		
		if (ele.is_hots != null)
			this.is_hots = ele.is_hots;
		
		if (ele.last_time != null)
			this.last_time = ele.last_time;
		
		if (ele.maxs != null)
			this.maxs = ele.maxs;
		
		if (ele.orders != null)
			this.orders = ele.orders;
		
		if (ele.ordid != null)
			this.ordid = ele.ordid;
		
		if (ele.price != null)
			this.price = ele.price;
		
		if (ele.status != null)
			this.status = ele.status;
		
		if (ele.status_flag != null)
			this.status_flag = ele.status_flag;
		
		if (ele.status_title != null)
			this.status_title = ele.status_title;
		
		if (ele.stime != null)
			this.stime = ele.stime;
		
		if (ele.stime_format != null)
			this.stime_format = ele.stime_format;
		
		// The list is taken by reference, not copied. Afterwards this object and ele share one
		// list, until a later fromJson with tags gives that one a fresh list.
		if (ele.tag_list != null)
			this.tag_list = ele.tag_list;
		
		if (ele.tags != null)
			this.tags = ele.tags;
		
		if (ele.title != null)
			this.title = ele.title;
		
		return this;
	}

	/**
	 * Scalars hold the raw JSON text with no parsing, and null means "not set", as toJson and
	 * update treat it.
	 */
	public String abst;

	public String add_time;

	public String apply_etime;

	public String apply_etime_format;

	public String apply_stime;

	public String apply_stime_format;

	public String author;

	public String etime;

	public String etime_format;

	public String hits;

	public String id;

	public String img;

	public String info;

	public String is_hots;

	public String last_time;

	public String maxs;

	public String orders;

	public String ordid;

	public String price;

	public String status;

	public String status_flag;

	public String status_title;

	public String stime;

	public String stime_format;

	/**
	 * Initialized so that toJson can loop over it without a null check; fromJson replaces it with
	 * a new list rather than clearing it.
	 */
	public ArrayList<String> tag_list = new ArrayList<>();

	public String tags;

	public String title;

}

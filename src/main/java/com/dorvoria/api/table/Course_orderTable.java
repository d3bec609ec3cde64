/*
 * Holds one record as public String fields plus a nested course record and a nested user record,
 * and converts it to and from org.json objects. fromJson reads the scalars by key and builds both
 * nested records from sub-objects. toJson writes the non-null scalars and embeds the nested
 * records' own toJson output, and update merges another record in field by field. getInstance
 * hands out one shared object, created on first use.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 课程活动报名
 * 
 */
@SuppressWarnings("serial")
public class Course_orderTable extends BaseEntity
{
	/**
	 * Shared object handed out by getInstance; public and non-final, so any code can reassign it.
	 */
	public static Course_orderTable instance;
	
	/**
	 * Creates the shared record on the first call, with course and user null, and returns that
	 * same object afterwards.
	 */
	public static Course_orderTable getInstance()
	{
		if (instance == null)
			instance = new Course_orderTable();
		
		return instance;
	}
	
	/**
	 * Leaves every field null, including course and user, so toJson on a fresh object yields an
	 * empty JSONObject.
	 */
	public Course_orderTable()
	{
	}
	
	/**
	 * With a null json, fromJson returns early, so the object keeps every field null and no nested
	 * records are created.
	 */
	public Course_orderTable(JSONObject json)
	{
		fromJson(json);
	}
	
	/**
	 * Delegates to the String overload of fromJson inherited from BaseEntity, where str is parsed.
	 */
	public Course_orderTable(String str)
	{
		fromJson(str);
	}
	
	/**
	 * Fixed name for this record type.
	 */
	public String getShortName()
	{
		return "course_order";
	}
	
	/**
	 * Returns null for a null object, otherwise this. A missing scalar key becomes "" through
	 * optString, so every scalar is assigned on each parse.
	 */
	@Override
	public Course_orderTable fromJson(JSONObject object)
	{
		if (object == null)
			return null;
		
		if (object.optString("add_time") != null)
			this.add_time = object.optString("add_time");
		
		if (object.optString("audit_remark") != null)
			this.audit_remark = object.optString("audit_remark");
		
		if (object.optString("audit_status") != null)
			this.audit_status = object.optString("audit_status");
		
		// A new CourseTable is built on every call. If "course" is missing or not an object,
		// optJSONObject returns null, the CourseTable constructor's fromJson returns early, and
		// course becomes an empty record, not null. toJson then writes "course":{"tag_list":[]}
		// for such input.
		this.course = new CourseTable(object.optJSONObject("course"));
		
		if (object.optString("course_id") != null)
			this.course_id = object.optString("course_id");
		
		if (object.optString("course_sku_id") != null)
			this.course_sku_id = object.optString("course_sku_id");
		
		if (object.optString("course_title") != null)
			this.course_title = object.optString("course_title");
		
		if (object.optString("group_id") != null)
			this.group_id = object.optString("group_id");
		
		if (object.optString("group_name") != null)
			this.group_name = object.optString("group_name");
		
		if (object.optString("group_remark") != null)
			this.group_remark = object.optString("group_remark");
		
		if (object.optString("hotel_address") != null)
			this.hotel_address = object.optString("hotel_address");
		
		if (object.optString("hotel_edate") != null)
			this.hotel_edate = object.optString("hotel_edate");
		
		if (object.optString("hotel_name") != null)
			this.hotel_name = object.optString("hotel_name");
		
		if (object.optString("hotel_remark") != null)
			this.hotel_remark = object.optString("hotel_remark");
		
		if (object.optString("hotel_room") != null)
			this.hotel_room = object.optString("hotel_room");
		
		if (object.optString("hotel_sdate") != null)
			this.hotel_sdate = object.optString("hotel_sdate");
		
		if (object.optString("id") != null)
			this.id = object.optString("id");
		
		if (object.optString("nums") != null)
			this.nums = object.optString("nums");
		
		if (object.optString("orderid") != null)
			this.orderid = object.optString("orderid");
		
		if (object.optString("pays") != null)
			this.pays = object.optString("pays");
		
		if (object.optString("pays_data") != null)
			this.pays_data = object.optString("pays_data");
		
		if (object.optString("pays_price") != null)
			this.pays_price = object.optString("pays_price");
		
		if (object.optString("pays_sn") != null)
			this.pays_sn = object.optString("pays_sn");
		
		if (object.optString("pays_status") != null)
			this.pays_status = object.optString("pays_status");
		
		if (object.optString("pays_time") != null)
			this.pays_time = object.optString("pays_time");
		
		if (object.optString("prices") != null)
			this.prices = object.optString("prices");
		
		if (object.optString("remark") != null)
			this.remark = object.optString("remark");
		
		if (object.optString("status") != null)
			this.status = object.optString("status");
		
		if (object.optString("uid") != null)
			this.uid = object.optString("uid");
		
		if (object.optString("uname") != null)
			this.uname = object.optString("uname");
		
		// A new UserTable replaces user on every parse rather than updating the old one. A
		// constructor never returns null, so user is non-null after fromJson even when the input
		// has no "user" object.
		this.user = new UserTable(object.optJSONObject("user"));
		
		return this;
	}
	
	/**
	 * Builds a new object on each call. Nested records are serialized by their own toJson, so
	 * course follows CourseTable's rules, including its always-present tag list. A JSONException
	 * from any put is printed, and the partly built object is returned.
	 */
	@Override
	public JSONObject toJson()
	{
		JSONObject json = new JSONObject();
		try
		{
			if (add_time != null)
				json.put("add_time", this.add_time);
			
			if (audit_remark != null)
				json.put("audit_remark", this.audit_remark);
			
			if (audit_status != null)
				json.put("audit_status", this.audit_status);
			
			if (course != null)
				json.put("course", this.course.toJson());
			
			if (course_id != null)
				json.put("course_id", this.course_id);
			
			if (course_sku_id != null)
				json.put("course_sku_id", this.course_sku_id);
			
			if (course_title != null)
				json.put("course_title", this.course_title);
			
			if (group_id != null)
				json.put("group_id", this.group_id);
			
			if (group_name != null)
				json.put("group_name", this.group_name);
			
			if (group_remark != null)
				json.put("group_remark", this.group_remark);
			
			if (hotel_address != null)
				json.put("hotel_address", this.hotel_address);
			
			if (hotel_edate != null)
				json.put("hotel_edate", this.hotel_edate);
			
			if (hotel_name != null)
				json.put("hotel_name", this.hotel_name);
			
			if (hotel_remark != null)
				json.put("hotel_remark", this.hotel_remark);
			
			if (hotel_room != null)
				json.put("hotel_room", this.hotel_room);
			
			if (hotel_sdate != null)
				json.put("hotel_sdate", this.hotel_sdate);
			
			if (id != null)
				json.put("id", this.id);
			
			if (nums != null)
				json.put("nums", this.nums);
			
			if (orderid != null)
				json.put("orderid", this.orderid);
			
			if (pays != null)
				json.put("pays", this.pays);
			
			if (pays_data != null)
				json.put("pays_data", this.pays_data);
			
			if (pays_price != null)
				json.put("pays_price", this.pays_price);
			
			if (pays_sn != null)
				json.put("pays_sn", this.pays_sn);
			
			if (pays_status != null)
				json.put("pays_status", this.pays_status);
			
			if (pays_time != null)
				json.put("pays_time", this.pays_time);
			
			if (prices != null)
				json.put("prices", this.prices);
			
			if (remark != null)
				json.put("remark", this.remark);
			
			if (status != null)
				json.put("status", this.status);
			
			if (uid != null)
				json.put("uid", this.uid);
			
			if (uname != null)
				json.put("uname", this.uname);
			
			// user is non-null after fromJson, so a parsed record always carries a "user" key,
			// even when the input had none.
			if (user != null)
				json.put("user", this.user.toJson());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Copies each non-null field of ele over this one and returns this; null fields in ele keep
	 * the current value. An ele built by fromJson has "" for missing scalars and non-null nested
	 * records, so it overwrites every field here.
	 */
	public Course_orderTable update(Course_orderTable ele)
	{
		if (ele.add_time != null)
			this.add_time = ele.add_time;
		
		if (ele.audit_remark != null)
			this.audit_remark = ele.audit_remark;
		
		if (ele.audit_status != null)
			this.audit_status = ele.audit_status;
		
		// The nested record is taken by reference, not merged, so this and ele share one
		// CourseTable afterwards, and a change made through either is seen by both. The same holds
		// for user below.
		if (ele.course != null)
			this.course = ele.course;
		
		if (ele.course_id != null)
			this.course_id = ele.course_id;
		
		if (ele.course_sku_id != null)
			this.course_sku_id = ele.course_sku_id;
		
		if (ele.course_title != null)
			this.course_title = ele.course_title;
		
		if (ele.group_id != null)
			this.group_id = ele.group_id;
		
		if (ele.group_name != null)
			this.group_name = ele.group_name;
		
		if (ele.group_remark != null)
			this.group_remark = ele.group_remark;
		
		if (ele.hotel_address != null)
			this.hotel_address = ele.hotel_address;
		
		if (ele.hotel_edate != null)
			this.hotel_edate = ele.hotel_edate;
		
		if (ele.hotel_name != null)
			this.hotel_name = ele.hotel_name;
		
		if (ele.hotel_remark != null)
			this.hotel_remark = ele.hotel_remark;
		
		if (ele.hotel_room != null)
			this.hotel_room = ele.hotel_room;
		
		if (ele.hotel_sdate != null)
			this.hotel_sdate = ele.hotel_sdate;
		
		if (ele.id != null)
			this.id = ele.id;
		
		if (ele.nums != null)
			this.nums = ele.nums;
		
		if (ele.orderid != null)
			this.orderid = ele.orderid;
		
		if (ele.pays != null)
			this.pays = ele.pays;
		
		if (ele.pays_data != null)
			this.pays_data = ele.pays_data;
		
		if (ele.pays_price != null)
			this.pays_price = ele.pays_price;
		
		if (ele.pays_sn != null)
			this.pays_sn = ele.pays_sn;
		
		if (ele.pays_status != null)
			this.pays_status = ele.pays_status;
		
		if (ele.pays_time != null)
			this.pays_time = ele.pays_time;
		
		if (ele.prices != null)
			this.prices = ele.prices;
		
		if (ele.remark != null)
			this.remark = ele.remark;
		
		if (ele.status != null)
			this.status = ele.status;
		
		if (ele.uid != null)
			this.uid = ele.uid;
		
		if (ele.uname != null)
			this.uname = ele.uname;
		
		if (ele.user != null)
			this.user = ele.user;
		
		return this;
	}

	public String add_time;

	public String audit_remark;

	public String audit_status;

	/**
	 * Set to a new CourseTable on every fromJson call. It is null only on an object never parsed,
	 * which makes toJson omit the key.
	 */
	public CourseTable course;

	public String course_id;

	public String course_sku_id;

	public String course_title;

	public String group_id;

	public String group_name;

	public String group_remark;

	public String hotel_address;

	public String hotel_edate;

	public String hotel_name;

	public String hotel_remark;

	public String hotel_room;

	public String hotel_sdate;

	public String id;

	public String nums;

	public String orderid;

	public String pays;

	public String pays_data;

	public String pays_price;

	public String pays_sn;

	public String pays_status;

	public String pays_time;

	public String prices;

	public String remark;

	public String status;

	public String uid;

	public String uname;

	/**
	 * Set to a new UserTable on every fromJson call. It is null only on an object never parsed,
	 * which makes toJson omit the "user" key.
	 */
	public UserTable user;

}

/*
 * Holds one coin record as public String fields and converts it to and from org.json objects.
 * fromJson reads every field from a JSONObject by key, toJson writes each non-null field back
 * under the same key, and update merges another record into this one field by field. getInstance
 * hands out one shared object, created on first use. Adding a field means declaring it and adding
 * a matching line in all three methods.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * coin
 * 
 */
@SuppressWarnings("serial")
public class CoinTable extends BaseEntity
{
	/**
	 * Shared object handed out by getInstance. It is public and non-final, so any code can replace
	 * or clear it, and a cleared field is rebuilt empty on the next getInstance call.
	 */
	public static CoinTable instance;
	
	/**
	 * Creates the shared record on the first call, with every field null, and returns that same
	 * object afterwards, so changes made through one caller are seen by every other.
	 */
	public static CoinTable getInstance()
	{
		if (instance == null)
			instance = new CoinTable();
		
		return instance;
	}
	
	/**
	 * Leaves every field null, so toJson on a fresh object yields an empty JSONObject, and passing
	 * it to update changes nothing.
	 */
	public CoinTable()
	{
	}
	
	/**
	 * With a null json, fromJson returns early and its null result is discarded, so the new object
	 * keeps all fields null.
	 */
	public CoinTable(JSONObject json)
	{
		fromJson(json);
	}
	
	/**
	 * Delegates to the String overload of fromJson inherited from BaseEntity, where str is parsed.
	 */
	public CoinTable(String str)
	{
		fromJson(str);
	}
	
	/**
	 * Fixed name for this record type; the other table classes return their own.
	 */
	public String getShortName()
	{
		return "coin";
	}
	
	/**
	 * Returns null only for a null argument, otherwise this. optString gives an empty string, not
	 * null, for a missing key, so every field is assigned. For example, a JSON object without
	 * "remark" sets remark to "" and overwrites any earlier value.
	 */
	@Override
	public CoinTable fromJson(JSONObject object)
	{
		if (object == null)
			return null;
		
		if (object.optString("add_time") != null)
			this.add_time = object.optString("add_time");
		
		if (object.optString("admin_remark") != null)
			this.admin_remark = object.optString("admin_remark");
		
		if (object.optString("after_coin") != null)
			this.after_coin = object.optString("after_coin");
		
		if (object.optString("coin") != null)
			this.coin = object.optString("coin");
		
		if (object.optString("id") != null)
			this.id = object.optString("id");
		
		if (object.optString("last_time") != null)
			this.last_time = object.optString("last_time");
		
		if (object.optString("order_id") != null)
			this.order_id = object.optString("order_id");
		
		if (object.optString("orderid") != null)
			this.orderid = object.optString("orderid");
		
		if (object.optString("origin_order_id") != null)
			this.origin_order_id = object.optString("origin_order_id");
		
		if (object.optString("origin_orderid") != null)
			this.origin_orderid = object.optString("origin_orderid");
		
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
		
		if (object.optString("pays_title") != null)
			this.pays_title = object.optString("pays_title");
		
		if (object.optString("remark") != null)
			this.remark = object.optString("remark");
		
		if (object.optString("status") != null)
			this.status = object.optString("status");
		
		if (object.optString("status_title") != null)
			this.status_title = object.optString("status_title");
		
		if (object.optString("title") != null)
			this.title = object.optString("title");
		
		if (object.optString("type") != null)
			this.type = object.optString("type");
		
		if (object.optString("type_title") != null)
			this.type_title = object.optString("type_title");
		
		if (object.optString("uid") != null)
			this.uid = object.optString("uid");
		
		if (object.optString("uname") != null)
			this.uname = object.optString("uname");
		
		return this;
	}
	
	/**
	 * Builds a new JSONObject on each call and adds only non-null fields. A field left null by the
	 * no-argument constructor gets no key, while one filled by fromJson appears, possibly as "". A
	 * JSONException from put is printed, and the partly built object is returned.
	 */
	@Override
	public JSONObject toJson()
	{
		JSONObject json = new JSONObject();
		try
		{
			if (add_time != null)
				json.put("add_time", this.add_time);
			
			if (admin_remark != null)
				json.put("admin_remark", this.admin_remark);
			
			if (after_coin != null)
				json.put("after_coin", this.after_coin);
			
			if (coin != null)
				json.put("coin", this.coin);
			
			if (id != null)
				json.put("id", this.id);
			
			if (last_time != null)
				json.put("last_time", this.last_time);
			
			if (order_id != null)
				json.put("order_id", this.order_id);
			
			if (orderid != null)
				json.put("orderid", this.orderid);
			
			if (origin_order_id != null)
				json.put("origin_order_id", this.origin_order_id);
			
			if (origin_orderid != null)
				json.put("origin_orderid", this.origin_orderid);
			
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
			
			if (pays_title != null)
				json.put("pays_title", this.pays_title);
			
			if (remark != null)
				json.put("remark", this.remark);
			
			if (status != null)
				json.put("status", this.status);
			
			if (status_title != null)
				json.put("status_title", this.status_title);
			
			if (title != null)
				json.put("title", this.title);
			
			if (type != null)
				json.put("type", this.type);
			
			if (type_title != null)
				json.put("type_title", this.type_title);
			
			if (uid != null)
				json.put("uid", this.uid);
			
			if (uname != null)
				json.put("uname", this.uname);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Copies each non-null field of ele over this one and returns this for chaining; null fields
	 * in ele keep the current value. Because fromJson turns missing keys into "", an ele parsed
	 * from {"coin":"5"} also overwrites every other field here with "". A null ele throws
	 * NullPointerException on the first access.
	 */
	public CoinTable update(CoinTable ele)
	{
		if (ele.add_time != null)
			this.add_time = ele.add_time;
		
		if (ele.admin_remark != null)
			this.admin_remark = ele.admin_remark;
		
		if (ele.after_coin != null)
			this.after_coin = ele.after_coin;
		
		if (ele.coin != null)
			this.coin = ele.coin;
		
		if (ele.id != null)
			this.id = ele.id;
		
		if (ele.last_time != null)
			this.last_time = ele.last_time;
		
		if (ele.order_id != null)
			this.order_id = ele.order_id;
		
		if (ele.orderid != null)
			this.orderid = ele.orderid;
		
		if (ele.origin_order_id != null)
			this.origin_order_id = ele.origin_order_id;
		
		if (ele.origin_orderid != null)
			this.origin_orderid = ele.origin_orderid;
		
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
		
		if (ele.pays_title != null)
			this.pays_title = ele.pays_title;
		
		if (ele.remark != null)
			this.remark = ele.remark;
		
		if (ele.status != null)
			this.status = ele.status;
		
		if (ele.status_title != null)
			this.status_title = ele.status_title;
		
		if (ele.title != null)
			this.title = ele.title;
		
		if (ele.type != null)
			this.type = ele.type;
		
		if (ele.type_title != null)
			this.type_title = ele.type_title;
		
		if (ele.uid != null)
			this.uid = ele.uid;
		
		if (ele.uname != null)
			this.uname = ele.uname;
		
		return this;
	}

	/**
	 * All fields hold the raw JSON text with no numeric or date parsing, and null means "not set",
	 * as toJson and update treat it.
	 */
	public String add_time;

	public String admin_remark;

	public String after_coin;

	public String coin;

	public String id;

	public String last_time;

	public String order_id;

	public String orderid;

	public String origin_order_id;

	public String origin_orderid;

	public String pays;

	public String pays_data;

	public String pays_price;

	public String pays_sn;

	public String pays_status;

	public String pays_time;

	public String pays_title;

	public String remark;

	public String status;

	public String status_title;

	public String title;

	public String type;

	public String type_title;

	public String uid;

	public String uname;

}

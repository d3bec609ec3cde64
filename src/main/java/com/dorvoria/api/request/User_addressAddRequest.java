/*
 * Wraps one User_addressTable under the JSON key "data". fromJson builds the table from that
 * sub-object, toJson nests the table's own JSON, and update swaps in another request's table.
 * getInstance shares one lazily created object.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.User_addressTable;

import org.json.JSONException;
import org.json.JSONObject;

public class User_addressAddRequest extends BaseEntity{
	public User_addressTable data;

	public User_addressAddRequest() {
		super();
		}
		
	public User_addressAddRequest(JSONObject json) {
		fromJson(json);
	}

	public User_addressAddRequest(String jsonStr) {
		fromJson(jsonStr);
	}

	@Override
	public User_addressAddRequest fromJson(JSONObject object) {
		if (object == null) {
			return null;
		}
		// A fresh User_addressTable is assigned for every non-null input, even when "data" is
		// missing, so data is non-null afterwards and toJson will then always include the key.
		this.data = new User_addressTable(object.optJSONObject("data"));
		
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {		
		if(this.data != null){
			json.put("data", this.data.toJson());
		}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}

	public User_addressAddRequest update(User_addressAddRequest other){
		if(other.data != null) {
			// Assigns the same table object, not a copy, so both requests then refer to one
			// User_addressTable.
			this.data = other.data;
		}
		return this;
	}

	public static User_addressAddRequest instance = null;

	public static User_addressAddRequest getInstance() {
		if (null == instance) instance = new User_addressAddRequest();
		return instance;
	}

}

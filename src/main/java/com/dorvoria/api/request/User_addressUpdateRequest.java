/*
 * Combines a User_addressTable under "data" with a text id under "id". fromJson fills both, toJson
 * writes each one that is non-null, and update overlays the other request's non-null values.
 * getInstance keeps one shared object, created lazily.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.User_addressTable;

import org.json.JSONException;
import org.json.JSONObject;

public class User_addressUpdateRequest extends BaseEntity{
	public User_addressTable data;
	public String id;

	public User_addressUpdateRequest() {
		super();
		}
		
	public User_addressUpdateRequest(JSONObject json) {
		fromJson(json);
	}

	public User_addressUpdateRequest(String jsonStr) {
		fromJson(jsonStr);
	}

	@Override
	public User_addressUpdateRequest fromJson(JSONObject object) {
		if (object == null) {
			return null;
		}
		// data is always assigned a new table for non-null input, so after parsing only id can
		// still be null.
		this.data = new User_addressTable(object.optJSONObject("data"));
		 if(object.optString("id") != null) {
			this.id = object.optString("id");
		}
		
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {		
		// The two keys are independent; with data set and id null, the output holds only "data".
		if(this.data != null){
			json.put("data", this.data.toJson());
		}
		if(this.id != null){
			json.put("id", this.id);
		}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}

	/**
	 * other must not be null. Its data is taken by reference, not copied, and a null id in other
	 * keeps the current id.
	 */
	public User_addressUpdateRequest update(User_addressUpdateRequest other){
		if(other.data != null) {
			this.data = other.data;
		}
		if(other.id != null) {
			this.id = other.id;
		}
		return this;
	}

	public static User_addressUpdateRequest instance = null;

	public static User_addressUpdateRequest getInstance() {
		if (null == instance) instance = new User_addressUpdateRequest();
		return instance;
	}

}

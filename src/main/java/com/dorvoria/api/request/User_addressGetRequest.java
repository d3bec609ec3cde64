/*
 * Carries one text id to and from JSON. Parsing copies "id" via optString, serialising skips it
 * when it is null, and merging overwrites it only with a non-null value. One shared object is
 * produced on demand by getInstance.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class User_addressGetRequest extends BaseEntity{
	public String id;

	public User_addressGetRequest() {
		super();
		}
		
	public User_addressGetRequest(JSONObject json) {
		fromJson(json);
	}

	public User_addressGetRequest(String jsonStr) {
		fromJson(jsonStr);
	}

	@Override
	public User_addressGetRequest fromJson(JSONObject object) {
		if (object == null) {
			return null;
		}
		 // Because the value comes from optString, a numeric id is stored as text, for example 12
		 // becomes "12".
		 if(object.optString("id") != null) {
			this.id = object.optString("id");
		}
		
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {		
		// When id is null the result has no keys at all.
		if(this.id != null){
			json.put("id", this.id);
		}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}

	public User_addressGetRequest update(User_addressGetRequest other){
		// other is dereferenced directly, so it must not be null.
		if(other.id != null) {
			this.id = other.id;
		}
		return this;
	}

	public static User_addressGetRequest instance = null;

	public static User_addressGetRequest getInstance() {
		if (null == instance) instance = new User_addressGetRequest();
		return instance;
	}

}

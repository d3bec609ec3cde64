/*
 * Carries a single id as text. fromJson reads it with optString, toJson writes it only when it is
 * non-null, and update takes the other request's id when that id is non-null. getInstance returns
 * one lazily created shared object.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class User_addressDeleteRequest extends BaseEntity{
	public String id;

	public User_addressDeleteRequest() {
		super();
		}
		
	public User_addressDeleteRequest(JSONObject json) {
		fromJson(json);
	}

	public User_addressDeleteRequest(String jsonStr) {
		fromJson(jsonStr);
	}

	@Override
	public User_addressDeleteRequest fromJson(JSONObject object) {
		if (object == null) {
			return null;
		}
		 // optString stores a numeric id as its text form, so an id of 5 becomes "5".
		 if(object.optString("id") != null) {
			this.id = object.optString("id");
		}
		
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {		
		// A null id gives an empty JSONObject rather than {"id":null}.
		if(this.id != null){
			json.put("id", this.id);
		}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}

	public User_addressDeleteRequest update(User_addressDeleteRequest other){
		// other must be non-null; a null id in it keeps the current one.
		if(other.id != null) {
			this.id = other.id;
		}
		return this;
	}

	public static User_addressDeleteRequest instance = null;

	public static User_addressDeleteRequest getInstance() {
		if (null == instance) instance = new User_addressDeleteRequest();
		return instance;
	}

}

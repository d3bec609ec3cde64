/*
 * Moves keyid and type between a JSONObject and text fields. Parsing reads each key with
 * optString, serialising skips null fields, and update copies only the non-null values of another
 * request. getInstance creates one shared object on first call and returns it afterwards.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class User_bindCallbackRequest extends BaseEntity{
	public String keyid;
	public String type;

	public User_bindCallbackRequest() {
		super();
		}
		
	public User_bindCallbackRequest(JSONObject json) {
		fromJson(json);
	}

	public User_bindCallbackRequest(String jsonStr) {
		fromJson(jsonStr);
	}

	@Override
	public User_bindCallbackRequest fromJson(JSONObject object) {
		if (object == null) {
			return null;
		}
		 // optString converts numbers and booleans to text, so a keyid of 7 is stored as "7".
		 if(object.optString("keyid") != null) {
			this.keyid = object.optString("keyid");
		}
		 if(object.optString("type") != null) {
			this.type = object.optString("type");
		}
		
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {		
		// If both fields are null, the result is an empty JSONObject.
		if(this.keyid != null){
			json.put("keyid", this.keyid);
		}
		if(this.type != null){
			json.put("type", this.type);
		}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}

	public User_bindCallbackRequest update(User_bindCallbackRequest other){
		// other is dereferenced without a check, so it must not be null. For example, this.type
		// "a" merged with other.type null and other.keyid "b" keeps type "a" and sets keyid "b".
		if(other.keyid != null) {
			this.keyid = other.keyid;
		}
		if(other.type != null) {
			this.type = other.type;
		}
		return this;
	}

	public static User_bindCallbackRequest instance = null;

	public static User_bindCallbackRequest getInstance() {
		if (null == instance) instance = new User_bindCallbackRequest();
		return instance;
	}

}

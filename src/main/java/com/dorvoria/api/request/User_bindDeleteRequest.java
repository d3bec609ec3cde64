/*
 * Carries only a text type. fromJson reads it with optString, toJson writes it when it is
 * non-null, and update takes another request's non-null type. getInstance returns one shared
 * object that is created lazily.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class User_bindDeleteRequest extends BaseEntity{
	public String type;

	public User_bindDeleteRequest() {
		super();
		}
		
	public User_bindDeleteRequest(JSONObject json) {
		fromJson(json);
	}

	public User_bindDeleteRequest(String jsonStr) {
		fromJson(jsonStr);
	}

	@Override
	public User_bindDeleteRequest fromJson(JSONObject object) {
		if (object == null) {
			return null;
		}
		 // Any JSON value under "type" is stored as text, so 3 becomes "3".
		 if(object.optString("type") != null) {
			this.type = object.optString("type");
		}
		
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {		
		// A null type gives an empty JSONObject instead of a key holding JSON null.
		if(this.type != null){
			json.put("type", this.type);
		}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}

	public User_bindDeleteRequest update(User_bindDeleteRequest other){
		// other must be non-null; a null type in it keeps the current value, and the method
		// returns this.
		if(other.type != null) {
			this.type = other.type;
		}
		return this;
	}

	public static User_bindDeleteRequest instance = null;

	public static User_bindDeleteRequest getInstance() {
		if (null == instance) instance = new User_bindDeleteRequest();
		return instance;
	}

}

/*
 * Carries a single price as text. fromJson copies it with optString, toJson writes it when it is
 * non-null, and update takes the other request's non-null price. getInstance hands out one shared
 * object created on first use.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class User_applyAddRequest extends BaseEntity{
	public String price;

	public User_applyAddRequest() {
		super();
		}
		
	public User_applyAddRequest(JSONObject json) {
		fromJson(json);
	}

	public User_applyAddRequest(String jsonStr) {
		fromJson(jsonStr);
	}

	@Override
	public User_applyAddRequest fromJson(JSONObject object) {
		if (object == null) {
			return null;
		}
		 // The price is kept as a string, so a JSON number such as 9.5 is stored as "9.5" with no
		 // numeric parsing or rounding here.
		 if(object.optString("price") != null) {
			this.price = object.optString("price");
		}
		
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {		
		if(this.price != null){
			json.put("price", this.price);
		}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}

	public User_applyAddRequest update(User_applyAddRequest other){
		// other must be non-null; a null price in it leaves this price unchanged.
		if(other.price != null) {
			this.price = other.price;
		}
		return this;
	}

	public static User_applyAddRequest instance = null;

	public static User_applyAddRequest getInstance() {
		if (null == instance) instance = new User_applyAddRequest();
		return instance;
	}

}

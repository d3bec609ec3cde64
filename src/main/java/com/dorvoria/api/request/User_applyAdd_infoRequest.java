/*
 * Has no fields: toJson always returns an empty JSONObject, fromJson reads nothing, and update
 * does nothing with its argument. getInstance creates one shared object lazily.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONObject;

public class User_applyAdd_infoRequest extends BaseEntity{

	public User_applyAdd_infoRequest() {
		super();
		}
		
	public User_applyAdd_infoRequest(JSONObject json) {
		fromJson(json);
	}

	public User_applyAdd_infoRequest(String jsonStr) {
		fromJson(jsonStr);
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
			
		return json;
	}

	@Override
	public User_applyAdd_infoRequest fromJson(JSONObject object) {
		// For null input it returns null; any other input returns this unchanged.
		if (object == null) {
			return null;
		}
		
		return this;
	}

	/**
	 * other is never read, so passing null is harmless here.
	 */
	public User_applyAdd_infoRequest update(User_applyAdd_infoRequest other){
		
		return this;
	}

	public static User_applyAdd_infoRequest instance = null;

	public static User_applyAdd_infoRequest getInstance() {
		if (null == instance) instance = new User_applyAdd_infoRequest();
		return instance;
	}

}

/*
 * Has no fields to carry: toJson always returns an empty JSONObject, fromJson reads no keys, and
 * update ignores its argument. getInstance creates one shared object on first call.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONObject;

public class UserSettingsRequest extends BaseEntity{

	public UserSettingsRequest() {
		super();
		}
		
	public UserSettingsRequest(JSONObject json) {
		fromJson(json);
	}

	public UserSettingsRequest(String jsonStr) {
		fromJson(jsonStr);
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
			
		return json;
	}

	@Override
	public UserSettingsRequest fromJson(JSONObject object) {
		if (object == null) {
			return null;
		}
		
		return this;
	}

	/**
	 * The other argument is never read, so passing null here does not throw.
	 */
	public UserSettingsRequest update(UserSettingsRequest other){
		
		return this;
	}

	public static UserSettingsRequest instance = null;

	public static UserSettingsRequest getInstance() {
		if (null == instance) instance = new UserSettingsRequest();
		return instance;
	}

}

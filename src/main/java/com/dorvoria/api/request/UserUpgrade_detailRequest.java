/*
 * Carries no fields. toJson always gives an empty JSONObject, fromJson reads nothing from its
 * input, and update returns this without looking at its argument. getInstance keeps one shared
 * object that is built on first use.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONObject;

public class UserUpgrade_detailRequest extends BaseEntity{

	public UserUpgrade_detailRequest() {
		super();
		}
		
	public UserUpgrade_detailRequest(JSONObject json) {
		fromJson(json);
	}

	public UserUpgrade_detailRequest(String jsonStr) {
		fromJson(jsonStr);
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
			
		return json;
	}

	@Override
	public UserUpgrade_detailRequest fromJson(JSONObject object) {
		// Null input returns null; any non-null object returns this with nothing changed.
		if (object == null) {
			return null;
		}
		
		return this;
	}

	/**
	 * Because other is ignored, a null argument is accepted.
	 */
	public UserUpgrade_detailRequest update(UserUpgrade_detailRequest other){
		
		return this;
	}

	public static UserUpgrade_detailRequest instance = null;

	public static UserUpgrade_detailRequest getInstance() {
		if (null == instance) instance = new UserUpgrade_detailRequest();
		return instance;
	}

}

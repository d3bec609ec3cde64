/*
 * Holds no data. Serialising always yields an empty JSONObject, parsing reads nothing, and merging
 * leaves the object as it was. getInstance lazily builds a single shared object.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONObject;

public class UserUcenterRequest extends BaseEntity{

	public UserUcenterRequest() {
		super();
		}
		
	public UserUcenterRequest(JSONObject json) {
		fromJson(json);
	}

	public UserUcenterRequest(String jsonStr) {
		fromJson(jsonStr);
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
			
		return json;
	}

	@Override
	public UserUcenterRequest fromJson(JSONObject object) {
		// A null object returns null; any other object returns this unchanged, because no keys are
		// read.
		if (object == null) {
			return null;
		}
		
		return this;
	}

	public UserUcenterRequest update(UserUcenterRequest other){
		
		return this;
	}

	public static UserUcenterRequest instance = null;

	public static UserUcenterRequest getInstance() {
		if (null == instance) instance = new UserUcenterRequest();
		return instance;
	}

}

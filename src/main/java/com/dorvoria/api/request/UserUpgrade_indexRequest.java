/*
 * Has no fields, so its JSON form is always an empty object and parsing never changes state.
 * update returns this untouched. A single shared object is created lazily by getInstance and
 * reused afterwards.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONObject;

public class UserUpgrade_indexRequest extends BaseEntity{

	public UserUpgrade_indexRequest() {
		super();
		}
		
	public UserUpgrade_indexRequest(JSONObject json) {
		fromJson(json);
	}

	public UserUpgrade_indexRequest(String jsonStr) {
		fromJson(jsonStr);
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
			
		return json;
	}

	@Override
	public UserUpgrade_indexRequest fromJson(JSONObject object) {
		// Returns null only for null input; otherwise returns this, as there are no keys to read.
		if (object == null) {
			return null;
		}
		
		return this;
	}

	/**
	 * other is never dereferenced, so null is accepted here.
	 */
	public UserUpgrade_indexRequest update(UserUpgrade_indexRequest other){
		
		return this;
	}

	public static UserUpgrade_indexRequest instance = null;

	public static UserUpgrade_indexRequest getInstance() {
		if (null == instance) instance = new UserUpgrade_indexRequest();
		return instance;
	}

}

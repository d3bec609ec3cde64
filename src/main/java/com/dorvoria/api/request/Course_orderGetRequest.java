/*
 * Wraps a single id string with JSON read, write and merge methods and a lazily created shared
 * instance.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Course_orderGetRequest extends BaseEntity {

	public static Course_orderGetRequest instance;

	public static Course_orderGetRequest getInstance() {
		if (instance == null) {
			instance = new Course_orderGetRequest();
		}
		return instance;
	}

	public Course_orderGetRequest() {

	}

	public Course_orderGetRequest(JSONObject data) {
		fromJson(data);
	}

	public Course_orderGetRequest(String data) {
		fromJson(data);
	}

	public String id;

	@Override
	public Course_orderGetRequest fromJson(JSONObject data) {
		if (null == data) {
			return null;
		}
		// The key need not be present: optString returns an empty string then, so id becomes an
		// empty string rather than staying null.
		if (null != data.optString("id")) {
			id = data.optString("id");
		}
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject data = new JSONObject();
		try {
			// A null id yields an empty JSONObject, while an empty-string id is still written.
			if (null != id) {
				data.put("id", id);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public Course_orderGetRequest update(Course_orderGetRequest data) {
		if (data.id != null) {
			id = data.id;
		}
		return this;
	}
}

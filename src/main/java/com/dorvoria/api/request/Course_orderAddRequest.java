/*
 * Holds course_id and course_sku_id strings, parsed from and serialised to a JSONObject, with
 * update merging non-null values from another instance.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Course_orderAddRequest extends BaseEntity {

	public static Course_orderAddRequest instance;

	public static Course_orderAddRequest getInstance() {
		if (instance == null) {
			instance = new Course_orderAddRequest();
		}
		return instance;
	}

	public Course_orderAddRequest() {

	}

	/**
	 * fromJson's return value is ignored here; with null input the new object simply keeps both
	 * fields null.
	 */
	public Course_orderAddRequest(JSONObject data) {
		fromJson(data);
	}

	public Course_orderAddRequest(String data) {
		fromJson(data);
	}

	public String course_id;
	public String course_sku_id;

	@Override
	public Course_orderAddRequest fromJson(JSONObject data) {
		if (null == data) {
			return null;
		}
		if (null != data.optString("course_id")) {
			course_id = data.optString("course_id");
		}
		if (null != data.optString("course_sku_id")) {
			course_sku_id = data.optString("course_sku_id");
		}
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject data = new JSONObject();
		// Null fields are left out of the output; if put throws JSONException the trace is printed
		// and the partly filled object is still returned.
		try {
			if (null != course_id) {
				data.put("course_id", course_id);
			}
			if (null != course_sku_id) {
				data.put("course_sku_id", course_sku_id);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * The argument must be non-null, since its fields are read directly.
	 */
	public Course_orderAddRequest update(Course_orderAddRequest data) {
		if (data.course_id != null) {
			course_id = data.course_id;
		}
		if (data.course_sku_id != null) {
			course_sku_id = data.course_sku_id;
		}
		return this;
	}
}

/*
 * Holds a course_id string and a PageParamsData value, filling them from a JSONObject, writing
 * them back out, and merging non-null fields from another instance.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseGet_order_listRequest extends BaseEntity {

	public static CourseGet_order_listRequest instance;

	public static CourseGet_order_listRequest getInstance() {
		if (instance == null) {
			instance = new CourseGet_order_listRequest();
		}
		return instance;
	}

	public CourseGet_order_listRequest() {

	}

	public CourseGet_order_listRequest(JSONObject data) {
		fromJson(data);
	}

	public CourseGet_order_listRequest(String data) {
		fromJson(data);
	}

	public String course_id;
	public PageParamsData pageParams;

	@Override
	public CourseGet_order_listRequest fromJson(JSONObject data) {
		// Null input returns null and changes nothing, which leaves a constructor-built object
		// empty.
		if (null == data) {
			return null;
		}
		if (null != data.optString("course_id")) {
			course_id = data.optString("course_id");
		}
		// Always builds a new PageParamsData, passing null when the key is absent or not an
		// object, so pageParams is non-null after any non-null parse.
		pageParams = new PageParamsData(data.optJSONObject("pageParams"));
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject data = new JSONObject();
		try {
			if (null != course_id) {
				data.put("course_id", course_id);
			}
			if (null != pageParams) {
				data.put("pageParams", pageParams.toJson());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Copies only non-null fields and shares the pageParams reference; e.g. own course_id "7"
	 * merged with an argument whose course_id is null keeps "7".
	 */
	public CourseGet_order_listRequest update(CourseGet_order_listRequest data) {
		if (data.course_id != null) {
			course_id = data.course_id;
		}
		if (data.pageParams != null) {
			pageParams = data.pageParams;
		}
		return this;
	}
}

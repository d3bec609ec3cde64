/*
 * Holds a PageParamsData and a status string, converting them to and from org.json objects and
 * merging another instance's non-null fields into this one.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseListsRequest extends BaseEntity {

	public static CourseListsRequest instance;

	/**
	 * Lazily creates one shared instance on the first call; later calls return the same object, so
	 * changes made through it persist across callers.
	 */
	public static CourseListsRequest getInstance() {
		if (instance == null) {
			instance = new CourseListsRequest();
		}
		return instance;
	}

	public CourseListsRequest() {

	}

	public CourseListsRequest(JSONObject data) {
		fromJson(data);
	}

	public CourseListsRequest(String data) {
		fromJson(data);
	}

	public PageParamsData pageParams;
	public String status;

	@Override
	public CourseListsRequest fromJson(JSONObject data) {
		if (null == data) {
			return null;
		}
		pageParams = new PageParamsData(data.optJSONObject("pageParams"));
		// optString falls back to an empty string when the key is absent, so status is assigned on
		// every non-null parse.
		if (null != data.optString("status")) {
			status = data.optString("status");
		}
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject data = new JSONObject();
		try {
			if (null != pageParams) {
				data.put("pageParams", pageParams.toJson());
			}
			if (null != status) {
				data.put("status", status);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public CourseListsRequest update(CourseListsRequest data) {
		if (data.pageParams != null) {
			pageParams = data.pageParams;
		}
		if (data.status != null) {
			status = data.status;
		}
		return this;
	}
}

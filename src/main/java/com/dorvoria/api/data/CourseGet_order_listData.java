/*
 * Holds a page of course orders plus paging data, read from and written to org.json objects.
 * fromJson builds each entry through Course_orderTable, toJson emits the list and pageInfo, and
 * update merges another instance's non-null fields.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.Course_orderTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseGet_order_listData extends BaseEntity {
	public ArrayList<Course_orderTable> list = new ArrayList<Course_orderTable>();
	public PageInfoData pageInfo;

	public static CourseGet_order_listData instance;
	/**
	 * The first call creates the shared instance; later calls return the same object.
	 */
	public static CourseGet_order_listData getInstance() {
		if (instance == null) {
			instance = new CourseGet_order_listData();
		}
		return instance;
	}

	public CourseGet_order_listData(JSONObject json) {
		this.fromJson(json);
	}

	public CourseGet_order_listData(String json) {
		this.fromJson(json);
	}

	public CourseGet_order_listData() {

	}

	/**
	 * Returns null for null input. A parsed list replaces the old one, so parsing twice into one
	 * instance does not duplicate entries.
	 */
	@Override
	public CourseGet_order_listData fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}

		try {
			JSONArray array = json.optJSONArray("list");
			if (array != null) {
				list = new ArrayList<Course_orderTable>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					// Each element is parsed into its own newly created Course_orderTable.
					Course_orderTable ctb = new Course_orderTable();
					ctb.fromJson(item);
					list.add(ctb);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Runs after the list block even if an element fails, so pageInfo is always set to a new
		// object.
		pageInfo = new PageInfoData(json.optJSONObject("pageInfo"));

		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject jobject = new JSONObject();
		try {
			JSONArray list_array = new JSONArray();
			for (int i = 0; i < list.size(); i++) {
				list_array.put(list.get(i).toJson());
			}
			// The list key is always written, as an empty array when there are no entries.
			jobject.put("list", list_array);

			if (pageInfo != null) {
				jobject.put("pageInfo", pageInfo.toJson());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jobject;
	}

	/**
	 * Assigns references; a null obj throws NullPointerException.
	 */
	public CourseGet_order_listData update(final CourseGet_order_listData obj) {
		if (obj.list != null) {
			this.list = obj.list;
		}
		if (obj.pageInfo != null) {
			this.pageInfo = obj.pageInfo;
		}
		return this;
	}
}

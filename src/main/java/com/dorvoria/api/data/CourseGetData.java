/*
 * Represents one course detail response: the course itself, its orders and SKUs, a buy-button
 * title, an is_buy flag and share data. fromJson fills two lists through their table classes and
 * builds info and share_info from nested objects, toJson writes all keys back, and update merges
 * non-null fields. A single shared instance can be fetched with getInstance.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.CourseTable;
import com.dorvoria.api.table.Course_orderTable;
import com.dorvoria.api.table.Course_skuTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseGetData extends BaseEntity {
	public String buy_btn_title;
	public ArrayList<Course_orderTable> course_order_list = new ArrayList<Course_orderTable>();
	public ArrayList<Course_skuTable> course_sku_list = new ArrayList<Course_skuTable>();
	public CourseTable info;
	public String is_buy;
	public Share_infoData share_info;

	public static CourseGetData instance;
	/**
	 * Lazily builds the shared instance on the first call.
	 */
	public static CourseGetData getInstance() {
		if (instance == null) {
			instance = new CourseGetData();
		}
		return instance;
	}

	/**
	 * Parsing happens in the constructor; a null argument leaves all defaults, since the null
	 * returned by fromJson is discarded.
	 */
	public CourseGetData(JSONObject json) {
		this.fromJson(json);
	}

	public CourseGetData(String json) {
		this.fromJson(json);
	}

	public CourseGetData() {

	}

	/**
	 * Returns null for null input. Each list present is replaced, so reparsing the same instance
	 * does not duplicate entries.
	 */
	@Override
	public CourseGetData fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}

		// optString returns an empty string for a missing key, never null, so an absent
		// buy_btn_title becomes an empty string here.
		if (json.optString("buy_btn_title") != null) {
			this.buy_btn_title = json.optString("buy_btn_title");
		}
		try {
			JSONArray array = json.optJSONArray("course_order_list");
			if (array != null) {
				course_order_list = new ArrayList<Course_orderTable>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					Course_orderTable ctb = new Course_orderTable();
					ctb.fromJson(item);
					course_order_list.add(ctb);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Each list has its own try block, so a bad element in course_order_list does not stop
		// course_sku_list from being parsed.
		try {
			JSONArray array = json.optJSONArray("course_sku_list");
			if (array != null) {
				course_sku_list = new ArrayList<Course_skuTable>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					Course_skuTable ctb = new Course_skuTable();
					ctb.fromJson(item);
					course_sku_list.add(ctb);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// info and share_info are always replaced with new objects, even when their keys are
		// absent and optJSONObject returns null.
		info = new CourseTable(json.optJSONObject("info"));
		if (json.optString("is_buy") != null) {
			this.is_buy = json.optString("is_buy");
		}

		share_info = new Share_infoData(json.optJSONObject("share_info"));

		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject jobject = new JSONObject();
		try {
			if (buy_btn_title != null) {
				jobject.put("buy_btn_title", buy_btn_title);
			}
			// Both lists are always emitted, as empty arrays when empty; info, is_buy and
			// share_info are omitted when null.
			JSONArray course_order_list_array = new JSONArray();
			for (int i = 0; i < course_order_list.size(); i++) {
				course_order_list_array.put(course_order_list.get(i).toJson());
			}
			jobject.put("course_order_list", course_order_list_array);

			JSONArray course_sku_list_array = new JSONArray();
			for (int i = 0; i < course_sku_list.size(); i++) {
				course_sku_list_array.put(course_sku_list.get(i).toJson());
			}
			jobject.put("course_sku_list", course_sku_list_array);

			if (info != null) {
				jobject.put("info", info.toJson());
			}
			if (is_buy != null) {
				jobject.put("is_buy", is_buy);
			}
			if (share_info != null) {
				jobject.put("share_info", share_info.toJson());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jobject;
	}

	/**
	 * Copies references only; after the merge both instances share the same lists and nested
	 * objects.
	 */
	public CourseGetData update(final CourseGetData obj) {
		if (obj.buy_btn_title != null) {
			this.buy_btn_title = obj.buy_btn_title;
		}
		if (obj.course_order_list != null) {
			this.course_order_list = obj.course_order_list;
		}
		if (obj.course_sku_list != null) {
			this.course_sku_list = obj.course_sku_list;
		}
		if (obj.info != null) {
			this.info = obj.info;
		}
		if (obj.is_buy != null) {
			this.is_buy = obj.is_buy;
		}
		if (obj.share_info != null) {
			this.share_info = obj.share_info;
		}
		return this;
	}
}

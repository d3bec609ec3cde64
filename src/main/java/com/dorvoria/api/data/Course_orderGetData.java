/*
 * Carries a course order response that may hold a single order in info, a paged list of orders,
 * and two LinkData lists, hotel_info_list and order_info_list. fromJson parses each list in its
 * own try block, building elements through LinkData or Course_orderTable, and always rebuilds info
 * and pageInfo; toJson writes every key back and update merges non-null fields by reference.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.Course_orderTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Course_orderGetData extends BaseEntity {
	public ArrayList<LinkData> hotel_info_list = new ArrayList<LinkData>();
	public Course_orderTable info;
	public ArrayList<Course_orderTable> list = new ArrayList<Course_orderTable>();
	public ArrayList<LinkData> order_info_list = new ArrayList<LinkData>();
	public PageInfoData pageInfo;

	public static Course_orderGetData instance;
	/**
	 * Lazily creates and then reuses one shared instance.
	 */
	public static Course_orderGetData getInstance() {
		if (instance == null) {
			instance = new Course_orderGetData();
		}
		return instance;
	}

	/**
	 * Parses in the constructor; null input leaves all lists empty and info and pageInfo null.
	 */
	public Course_orderGetData(JSONObject json) {
		this.fromJson(json);
	}

	public Course_orderGetData(String json) {
		this.fromJson(json);
	}

	public Course_orderGetData() {

	}

	/**
	 * Returns null for null input. Each list present is replaced, so reparsing the same instance
	 * does not duplicate entries.
	 */
	@Override
	public Course_orderGetData fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}

		try {
			JSONArray hotel_info_list_array = json.optJSONArray("hotel_info_list");
			if (hotel_info_list_array != null) {
				// hotel_info_list is replaced only when its array exists; otherwise earlier
				// entries stay.
				this.hotel_info_list = new ArrayList<LinkData>();
				for (int i = 0; i < hotel_info_list_array.length(); i++) {
					JSONObject item = hotel_info_list_array.getJSONObject(i);
					LinkData ctb = new LinkData();
					ctb.fromJson(item);
					this.hotel_info_list.add(ctb);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// info is always a new Course_orderTable, built from null when the key is absent.
		info = new Course_orderTable(json.optJSONObject("info"));
		try {
			JSONArray array = json.optJSONArray("list");
			if (array != null) {
				list = new ArrayList<Course_orderTable>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					Course_orderTable ctb = new Course_orderTable();
					ctb.fromJson(item);
					list.add(ctb);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// Same pattern as hotel_info_list: an element that is not an object stops this loop in
			// the catch, leaving the entries read before it.
			JSONArray order_info_list_array = json.optJSONArray("order_info_list");
			if (order_info_list_array != null) {
				this.order_info_list = new ArrayList<LinkData>();
				for (int i = 0; i < order_info_list_array.length(); i++) {
					JSONObject item = order_info_list_array.getJSONObject(i);
					LinkData ctb = new LinkData();
					ctb.fromJson(item);
					this.order_info_list.add(ctb);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// pageInfo is set last and regardless of earlier failures, since every list block catches
		// its own exception.
		pageInfo = new PageInfoData(json.optJSONObject("pageInfo"));

		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject jobject = new JSONObject();
		try {
			// Every list is written, as an empty array when empty; info and pageInfo are skipped
			// when null.
			JSONArray hotel_info_list_array = new JSONArray();
			for (int i = 0; i < hotel_info_list.size(); i++) {
				hotel_info_list_array.put(hotel_info_list.get(i).toJson());
			}
			jobject.put("hotel_info_list", hotel_info_list_array);

			if (info != null) {
				jobject.put("info", info.toJson());
			}
			JSONArray list_array = new JSONArray();
			for (int i = 0; i < list.size(); i++) {
				list_array.put(list.get(i).toJson());
			}
			jobject.put("list", list_array);

			JSONArray order_info_list_array = new JSONArray();
			for (int i = 0; i < order_info_list.size(); i++) {
				order_info_list_array.put(order_info_list.get(i).toJson());
			}
			jobject.put("order_info_list", order_info_list_array);

			if (pageInfo != null) {
				jobject.put("pageInfo", pageInfo.toJson());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jobject;
	}

	/**
	 * Fields are assigned by reference, so obj and this instance share lists and nested objects
	 * afterwards.
	 */
	public Course_orderGetData update(final Course_orderGetData obj) {
		if (obj.hotel_info_list != null) {
			this.hotel_info_list = obj.hotel_info_list;
		}
		if (obj.info != null) {
			this.info = obj.info;
		}
		if (obj.list != null) {
			this.list = obj.list;
		}
		if (obj.order_info_list != null) {
			this.order_info_list = obj.order_info_list;
		}
		if (obj.pageInfo != null) {
			this.pageInfo = obj.pageInfo;
		}
		return this;
	}
}

/*
 * Holds a page of course orders with tab items and paging data, converted to and from org.json
 * objects. fromJson parses list, then pageInfo, then tab_list, each list in its own try block;
 * toJson writes them back, and update merges non-null fields by reference.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.Course_orderTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Course_orderListsData extends BaseEntity {
	public ArrayList<Course_orderTable> list = new ArrayList<Course_orderTable>();
	public PageInfoData pageInfo;
	public ArrayList<Tab_itemData> tab_list = new ArrayList<Tab_itemData>();

	public static Course_orderListsData instance;
	/**
	 * Returns one lazily created shared instance.
	 */
	public static Course_orderListsData getInstance() {
		if (instance == null) {
			instance = new Course_orderListsData();
		}
		return instance;
	}

	/**
	 * Null input leaves the empty lists and a null pageInfo in place.
	 */
	public Course_orderListsData(JSONObject json) {
		this.fromJson(json);
	}

	public Course_orderListsData(String json) {
		this.fromJson(json);
	}

	public Course_orderListsData() {

	}

	/**
	 * Returns null for null input. list and tab_list are replaced when their arrays are present.
	 */
	@Override
	public Course_orderListsData fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}

		try {
			JSONArray array = json.optJSONArray("list");
			if (array != null) {
				list = new ArrayList<Course_orderTable>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					// A new Course_orderTable per element; if getJSONObject throws for a
					// non-object element, the loop ends with the entries before it.
					Course_orderTable ctb = new Course_orderTable();
					ctb.fromJson(item);
					list.add(ctb);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Always a new PageInfoData, even when the key is absent.
		pageInfo = new PageInfoData(json.optJSONObject("pageInfo"));
		try {
			JSONArray tab_list_array = json.optJSONArray("tab_list");
			// Only a present tab_list array replaces the earlier tabs.
			if (tab_list_array != null) {
				tab_list = new ArrayList<Tab_itemData>();
				for (int i = 0; i < tab_list_array.length(); i++) {
					JSONObject item = tab_list_array.getJSONObject(i);
					Tab_itemData ctb = new Tab_itemData();
					ctb.fromJson(item);
					tab_list.add(ctb);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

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
			jobject.put("list", list_array);

			if (pageInfo != null) {
				jobject.put("pageInfo", pageInfo.toJson());
			}
			// tab_list is written even when empty, as an empty array.
			JSONArray tab_list_array = new JSONArray();
			for (int i = 0; i < tab_list.size(); i++) {
				tab_list_array.put(tab_list.get(i).toJson());
			}
			jobject.put("tab_list", tab_list_array);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jobject;
	}

	/**
	 * Shares obj's lists rather than copying them; a null obj throws NullPointerException.
	 */
	public Course_orderListsData update(final Course_orderListsData obj) {
		if (obj.list != null) {
			this.list = obj.list;
		}
		if (obj.pageInfo != null) {
			this.pageInfo = obj.pageInfo;
		}
		if (obj.tab_list != null) {
			this.tab_list = obj.tab_list;
		}
		return this;
	}
}

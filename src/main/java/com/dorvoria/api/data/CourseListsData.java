/*
 * Models a course listing page: ad entries, course entries, tab items and paging data. fromJson
 * parses ad_list, list and tab_list in separate try blocks, each element through its own table or
 * data class, and sets pageInfo between them; toJson writes all four keys back, and update merges
 * non-null fields by reference.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.Ad_appTable;
import com.dorvoria.api.table.CourseTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseListsData extends BaseEntity {
	public ArrayList<Ad_appTable> ad_list = new ArrayList<Ad_appTable>();
	public ArrayList<CourseTable> list = new ArrayList<CourseTable>();
	public PageInfoData pageInfo;
	public ArrayList<Tab_itemData> tab_list = new ArrayList<Tab_itemData>();

	public static CourseListsData instance;
	/**
	 * Returns a lazily created shared instance.
	 */
	public static CourseListsData getInstance() {
		if (instance == null) {
			instance = new CourseListsData();
		}
		return instance;
	}

	/**
	 * Delegates to fromJson; with null input the empty lists and null pageInfo stay as
	 * initialized.
	 */
	public CourseListsData(JSONObject json) {
		this.fromJson(json);
	}

	public CourseListsData(String json) {
		this.fromJson(json);
	}

	public CourseListsData() {

	}

	/**
	 * Returns null for null input. Each of the three lists is replaced when its array is present.
	 */
	@Override
	public CourseListsData fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}

		try {
			JSONArray ad_list_array = json.optJSONArray("ad_list");
			// ad_list is rebuilt only when the array is present; a missing key keeps the earlier
			// ads.
			if (ad_list_array != null) {
				this.ad_list = new ArrayList<Ad_appTable>();
				for (int i = 0; i < ad_list_array.length(); i++) {
					JSONObject item = ad_list_array.getJSONObject(i);
					Ad_appTable ctb = new Ad_appTable();
					ctb.fromJson(item);
					this.ad_list.add(ctb);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			JSONArray array = json.optJSONArray("list");
			if (array != null) {
				list = new ArrayList<CourseTable>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					CourseTable ctb = new CourseTable();
					ctb.fromJson(item);
					list.add(ctb);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Sits between the list and tab_list blocks, so it is set even when an earlier element
		// fails, and always to a new object.
		pageInfo = new PageInfoData(json.optJSONObject("pageInfo"));
		// A failure inside tab_list leaves the already parsed tabs in the new list; the other
		// lists are unaffected because each has its own catch.
		try {
			JSONArray tab_list_array = json.optJSONArray("tab_list");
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
			JSONArray ad_list_array = new JSONArray();
			for (int i = 0; i < ad_list.size(); i++) {
				ad_list_array.put(ad_list.get(i).toJson());
			}
			jobject.put("ad_list", ad_list_array);

			JSONArray list_array = new JSONArray();
			for (int i = 0; i < list.size(); i++) {
				list_array.put(list.get(i).toJson());
			}
			jobject.put("list", list_array);

			if (pageInfo != null) {
				jobject.put("pageInfo", pageInfo.toJson());
			}

			// Lists are always emitted, even when empty; pageInfo is skipped only when null.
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
	 * Merged lists are shared with obj, not copied, so later changes to them show in both
	 * instances.
	 */
	public CourseListsData update(final CourseListsData obj) {
		if (obj.ad_list != null) {
			this.ad_list = obj.ad_list;
		}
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

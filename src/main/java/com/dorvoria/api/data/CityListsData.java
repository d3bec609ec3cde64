/*
 * Holds a page of city entries and its paging data, mapped to and from org.json objects. fromJson
 * builds one CityTable per array element, toJson writes the same keys back, and update merges
 * another instance's non-null fields by reference.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.CityTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListsData extends BaseEntity {
	public ArrayList<CityTable> list = new ArrayList<CityTable>();
	public PageInfoData pageInfo;

	public static CityListsData instance;
	/**
	 * Lazily creates one shared instance on the first call; later calls return it until the public
	 * field is reassigned.
	 */
	public static CityListsData getInstance() {
		if (instance == null) {
			instance = new CityListsData();
		}
		return instance;
	}

	/**
	 * With null input fromJson returns at once, leaving the empty list and a null pageInfo.
	 */
	public CityListsData(JSONObject json) {
		this.fromJson(json);
	}

	public CityListsData(String json) {
		this.fromJson(json);
	}

	public CityListsData() {

	}

	/**
	 * Returns null for null input and leaves this object unchanged. A parsed list replaces list,
	 * so parsing into a used instance drops the earlier items.
	 */
	@Override
	public CityListsData fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}

		try {
			JSONArray array = json.optJSONArray("list");
			if (array != null) {
				list = new ArrayList<CityTable>();
				for (int i = 0; i < array.length(); i++) {
					// getJSONObject throws for an element that is not an object; the catch then
					// ends the loop, so list keeps only the entries before it.
					JSONObject item = array.getJSONObject(i);
					CityTable ctb = new CityTable();
					ctb.fromJson(item);
					list.add(ctb);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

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
			jobject.put("list", list_array);

			if (pageInfo != null) {
				jobject.put("pageInfo", pageInfo.toJson());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jobject;
	}

	public CityListsData update(final CityListsData obj) {
		if (obj.list != null) {
			this.list = obj.list;
		}
		if (obj.pageInfo != null) {
			this.pageInfo = obj.pageInfo;
		}
		return this;
	}
}

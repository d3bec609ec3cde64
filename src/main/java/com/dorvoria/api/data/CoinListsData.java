/*
 * Wraps a page of coin records together with a coins total and paging data, converting them to and
 * from org.json objects. Each list element is parsed by a new CoinTable, and update merges
 * non-null fields of another instance by reference.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.CoinTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoinListsData extends BaseEntity {
	public ArrayList<CoinTable> list = new ArrayList<CoinTable>();
	public String coins;
	public PageInfoData pageInfo;

	public static CoinListsData instance;
	/**
	 * Creates the shared instance on the first call only and returns it afterwards.
	 */
	public static CoinListsData getInstance() {
		if (instance == null) {
			instance = new CoinListsData();
		}
		return instance;
	}

	public CoinListsData(JSONObject json) {
		this.fromJson(json);
	}

	public CoinListsData(String json) {
		this.fromJson(json);
	}

	public CoinListsData() {

	}

	/**
	 * Returns null for null input. Parsed entries replace list instead of being appended to it.
	 */
	@Override
	public CoinListsData fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}

		if (json.optString("coins") != null) {
			this.coins = json.optString("coins");
		}
		try {
			JSONArray array = json.optJSONArray("list");
			if (array != null) {
				// A fresh list is built only when the array is present, so a missing list key
				// keeps the previous entries.
				list = new ArrayList<CoinTable>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					CoinTable ctb = new CoinTable();
					ctb.fromJson(item);
					list.add(ctb);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// pageInfo is always reassigned to a new PageInfoData, even when the key is absent and
		// null is passed in.
		pageInfo = new PageInfoData(json.optJSONObject("pageInfo"));

		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject jobject = new JSONObject();
		try {
			if (coins != null) {
				jobject.put("coins", coins);
			}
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

	/**
	 * Assigns references, so this instance and obj share the same list afterwards; a null obj
	 * throws NullPointerException.
	 */
	public CoinListsData update(final CoinListsData obj) {
		if (obj.coins != null) {
			this.coins = obj.coins;
		}
		if (obj.list != null) {
			this.list = obj.list;
		}
		if (obj.pageInfo != null) {
			this.pageInfo = obj.pageInfo;
		}
		return this;
	}
}

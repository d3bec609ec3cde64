/*
 * Holds four strings (cate_id, filter_key, keyword, type) and a PageParamsData, converting them to
 * and from a JSONObject and merging non-null values from another instance. Parsing, writing and
 * merging all visit the fields in the same order.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemListsRequest extends BaseEntity {

	public static ItemListsRequest instance;

	public static ItemListsRequest getInstance() {
		if (instance == null) {
			instance = new ItemListsRequest();
		}
		return instance;
	}

	public ItemListsRequest() {

	}

	public ItemListsRequest(JSONObject data) {
		fromJson(data);
	}

	public ItemListsRequest(String data) {
		fromJson(data);
	}

	public String cate_id;
	public String filter_key;
	public String keyword;
	public PageParamsData pageParams;
	public String type;

	@Override
	public ItemListsRequest fromJson(JSONObject data) {
		if (null == data) {
			return null;
		}
		// Every string field gets optString's result, an empty string when its key is missing, so
		// after parsing none of them is null.
		if (null != data.optString("cate_id")) {
			cate_id = data.optString("cate_id");
		}
		if (null != data.optString("filter_key")) {
			filter_key = data.optString("filter_key");
		}
		if (null != data.optString("keyword")) {
			keyword = data.optString("keyword");
		}
		// pageParams is rebuilt on each parse regardless of whether the key exists.
		pageParams = new PageParamsData(data.optJSONObject("pageParams"));
		if (null != data.optString("type")) {
			type = data.optString("type");
		}
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject data = new JSONObject();
		try {
			if (null != cate_id) {
				data.put("cate_id", cate_id);
			}
			if (null != filter_key) {
				data.put("filter_key", filter_key);
			}
			if (null != keyword) {
				data.put("keyword", keyword);
			}
			// The nested value is written as its own toJson result, producing a JSON object inside
			// this one.
			if (null != pageParams) {
				data.put("pageParams", pageParams.toJson());
			}
			if (null != type) {
				data.put("type", type);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Fields are merged independently; e.g. an argument with only keyword "x" set replaces keyword
	 * and keeps the other four as they were.
	 */
	public ItemListsRequest update(ItemListsRequest data) {
		if (data.cate_id != null) {
			cate_id = data.cate_id;
		}
		if (data.filter_key != null) {
			filter_key = data.filter_key;
		}
		if (data.keyword != null) {
			keyword = data.keyword;
		}
		if (data.pageParams != null) {
			pageParams = data.pageParams;
		}
		if (data.type != null) {
			type = data.type;
		}
		return this;
	}
}

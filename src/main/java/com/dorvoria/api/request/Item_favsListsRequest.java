/*
 * Holds a PageParamsData and a uid string, converting them to and from a JSONObject and merging
 * non-null values from another instance.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class Item_favsListsRequest extends BaseEntity {

	public static Item_favsListsRequest instance;

	public static Item_favsListsRequest getInstance() {
		if (instance == null) {
			instance = new Item_favsListsRequest();
		}
		return instance;
	}

	public Item_favsListsRequest() {

	}

	public Item_favsListsRequest(JSONObject data) {
		fromJson(data);
	}

	public Item_favsListsRequest(String data) {
		fromJson(data);
	}

	public PageParamsData pageParams;
	public String uid;

	@Override
	public Item_favsListsRequest fromJson(JSONObject data) {
		if (null == data) {
			return null;
		}
		// pageParams is constructed before uid is read; both are set on any non-null input, the
		// nested one from null when its key is missing.
		pageParams = new PageParamsData(data.optJSONObject("pageParams"));
		if (null != data.optString("uid")) {
			uid = data.optString("uid");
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
			if (null != uid) {
				data.put("uid", uid);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * The merged pageParams is the argument's own object, not a copy, so the two requests share
	 * it.
	 */
	public Item_favsListsRequest update(Item_favsListsRequest data) {
		if (data.pageParams != null) {
			pageParams = data.pageParams;
		}
		if (data.uid != null) {
			uid = data.uid;
		}
		return this;
	}
}

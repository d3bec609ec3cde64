/*
 * Holds one item_id string, reading it from and writing it to a JSONObject, merging it from
 * another instance, and exposing a lazily created shared instance.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Item_favsDeleteRequest extends BaseEntity {

	public static Item_favsDeleteRequest instance;

	public static Item_favsDeleteRequest getInstance() {
		if (instance == null) {
			instance = new Item_favsDeleteRequest();
		}
		return instance;
	}

	public Item_favsDeleteRequest() {

	}

	/**
	 * Parses at construction; for null input item_id stays null because fromJson returns before
	 * assigning.
	 */
	public Item_favsDeleteRequest(JSONObject data) {
		fromJson(data);
	}

	public Item_favsDeleteRequest(String data) {
		fromJson(data);
	}

	public String item_id;

	@Override
	public Item_favsDeleteRequest fromJson(JSONObject data) {
		if (null == data) {
			return null;
		}
		if (null != data.optString("item_id")) {
			item_id = data.optString("item_id");
		}
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject data = new JSONObject();
		try {
			if (null != item_id) {
				data.put("item_id", item_id);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Throws NullPointerException if data is null, since data.item_id is read without a check.
	 */
	public Item_favsDeleteRequest update(Item_favsDeleteRequest data) {
		if (data.item_id != null) {
			item_id = data.item_id;
		}
		return this;
	}
}

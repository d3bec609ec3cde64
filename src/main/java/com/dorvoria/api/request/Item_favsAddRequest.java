/*
 * Carries one item_id string between this object and a JSONObject, and can overwrite it from
 * another instance when that one's value is non-null.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Item_favsAddRequest extends BaseEntity {

	public static Item_favsAddRequest instance;

	/**
	 * Returns the same object on every call once created; the public field lets callers replace
	 * it.
	 */
	public static Item_favsAddRequest getInstance() {
		if (instance == null) {
			instance = new Item_favsAddRequest();
		}
		return instance;
	}

	public Item_favsAddRequest() {

	}

	public Item_favsAddRequest(JSONObject data) {
		fromJson(data);
	}

	public Item_favsAddRequest(String data) {
		fromJson(data);
	}

	public String item_id;

	@Override
	public Item_favsAddRequest fromJson(JSONObject data) {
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
			// A JSONException is only printed; the method still returns the object built so far.
			e.printStackTrace();
		}
		return data;
	}

	public Item_favsAddRequest update(Item_favsAddRequest data) {
		if (data.item_id != null) {
			item_id = data.item_id;
		}
		return this;
	}
}

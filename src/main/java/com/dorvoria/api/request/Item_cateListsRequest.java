/*
 * Holds a single pid string, with JSON parsing, serialisation, a non-null merge and a lazily
 * created shared instance.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Item_cateListsRequest extends BaseEntity {

	public static Item_cateListsRequest instance;

	public static Item_cateListsRequest getInstance() {
		if (instance == null) {
			instance = new Item_cateListsRequest();
		}
		return instance;
	}

	public Item_cateListsRequest() {

	}

	public Item_cateListsRequest(JSONObject data) {
		fromJson(data);
	}

	public Item_cateListsRequest(String data) {
		fromJson(data);
	}

	public String pid;

	@Override
	public Item_cateListsRequest fromJson(JSONObject data) {
		if (null == data) {
			return null;
		}
		// Assigns optString's result, an empty string when pid is absent, so parsing non-null
		// input never leaves pid null.
		if (null != data.optString("pid")) {
			pid = data.optString("pid");
		}
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject data = new JSONObject();
		try {
			// Omitting a null pid keeps the key out of the output entirely.
			if (null != pid) {
				data.put("pid", pid);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public Item_cateListsRequest update(Item_cateListsRequest data) {
		if (data.pid != null) {
			pid = data.pid;
		}
		return this;
	}
}

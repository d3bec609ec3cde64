/*
 * Carries one id string, converting it to and from org.json and merging it from another instance;
 * getInstance hands out one shared object.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemGet_sku_listRequest extends BaseEntity {

	public static ItemGet_sku_listRequest instance;

	public static ItemGet_sku_listRequest getInstance() {
		if (instance == null) {
			instance = new ItemGet_sku_listRequest();
		}
		return instance;
	}

	public ItemGet_sku_listRequest() {

	}

	public ItemGet_sku_listRequest(JSONObject data) {
		fromJson(data);
	}

	public ItemGet_sku_listRequest(String data) {
		fromJson(data);
	}

	public String id;

	@Override
	public ItemGet_sku_listRequest fromJson(JSONObject data) {
		// A null argument returns null without touching id; callers using the constructor get no
		// signal of it.
		if (null == data) {
			return null;
		}
		if (null != data.optString("id")) {
			id = data.optString("id");
		}
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject data = new JSONObject();
		try {
			if (null != id) {
				data.put("id", id);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public ItemGet_sku_listRequest update(ItemGet_sku_listRequest data) {
		// An argument whose id is null leaves this id unchanged.
		if (data.id != null) {
			id = data.id;
		}
		return this;
	}
}

/*
 * Holds id and topic_id strings and converts them to and from a JSONObject, with update copying
 * across only non-null values.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemGetRequest extends BaseEntity {

	public static ItemGetRequest instance;

	public static ItemGetRequest getInstance() {
		if (instance == null) {
			instance = new ItemGetRequest();
		}
		return instance;
	}

	public ItemGetRequest() {

	}

	public ItemGetRequest(JSONObject data) {
		fromJson(data);
	}

	public ItemGetRequest(String data) {
		fromJson(data);
	}

	public String id;
	public String topic_id;

	@Override
	public ItemGetRequest fromJson(JSONObject data) {
		if (null == data) {
			return null;
		}
		// Each key is read independently; a missing one still sets its field to an empty string
		// through optString.
		if (null != data.optString("id")) {
			id = data.optString("id");
		}
		if (null != data.optString("topic_id")) {
			topic_id = data.optString("topic_id");
		}
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject data = new JSONObject();
		try {
			// Keys are written only when non-null, e.g. id "3" with topic_id null gives
			// {"id":"3"}.
			if (null != id) {
				data.put("id", id);
			}
			if (null != topic_id) {
				data.put("topic_id", topic_id);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public ItemGetRequest update(ItemGetRequest data) {
		if (data.id != null) {
			id = data.id;
		}
		if (data.topic_id != null) {
			topic_id = data.topic_id;
		}
		return this;
	}
}

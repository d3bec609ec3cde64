/*
 * Carries one id string, moving it between this object and a JSONObject and overwriting it from
 * another instance only when that value is non-null.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageGetRequest extends BaseEntity {

	public static MessageGetRequest instance;

	public static MessageGetRequest getInstance() {
		if (instance == null) {
			instance = new MessageGetRequest();
		}
		return instance;
	}

	public MessageGetRequest() {

	}

	public MessageGetRequest(JSONObject data) {
		fromJson(data);
	}

	/**
	 * Hands the text to the inherited String overload of fromJson.
	 */
	public MessageGetRequest(String data) {
		fromJson(data);
	}

	public String id;

	@Override
	public MessageGetRequest fromJson(JSONObject data) {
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
			// Skips the key when id is null, so an unparsed object serialises to an empty
			// JSONObject.
			if (null != id) {
				data.put("id", id);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public MessageGetRequest update(MessageGetRequest data) {
		if (data.id != null) {
			id = data.id;
		}
		return this;
	}
}

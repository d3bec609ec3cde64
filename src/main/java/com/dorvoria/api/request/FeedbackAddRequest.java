/*
 * Holds contact and info strings, reading them from a JSONObject, writing them back, and merging
 * non-null values from another instance.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackAddRequest extends BaseEntity {

	public static FeedbackAddRequest instance;

	public static FeedbackAddRequest getInstance() {
		if (instance == null) {
			instance = new FeedbackAddRequest();
		}
		return instance;
	}

	public FeedbackAddRequest() {

	}

	public FeedbackAddRequest(JSONObject data) {
		fromJson(data);
	}

	public FeedbackAddRequest(String data) {
		fromJson(data);
	}

	public String contact;
	public String info;

	@Override
	public FeedbackAddRequest fromJson(JSONObject data) {
		if (null == data) {
			return null;
		}
		if (null != data.optString("contact")) {
			contact = data.optString("contact");
		}
		if (null != data.optString("info")) {
			info = data.optString("info");
		}
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject data = new JSONObject();
		try {
			if (null != contact) {
				data.put("contact", contact);
			}
			if (null != info) {
				data.put("info", info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Example: this has contact "a" and info "b"; merging one with contact null and info "c" gives
	 * contact "a" and info "c".
	 */
	public FeedbackAddRequest update(FeedbackAddRequest data) {
		if (data.contact != null) {
			contact = data.contact;
		}
		if (data.info != null) {
			info = data.info;
		}
		return this;
	}
}

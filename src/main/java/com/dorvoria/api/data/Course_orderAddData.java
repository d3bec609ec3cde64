/*
 * Holds the reply to adding a course order, an is_need_pay flag and an order id, both as strings,
 * mapped to and from org.json objects.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Course_orderAddData extends BaseEntity {
	public String is_need_pay;
	public String order_id;

	public static Course_orderAddData instance;
	/**
	 * Creates the shared instance on first use.
	 */
	public static Course_orderAddData getInstance() {
		if (instance == null) {
			instance = new Course_orderAddData();
		}
		return instance;
	}

	public Course_orderAddData(JSONObject json) {
		this.fromJson(json);
	}

	public Course_orderAddData(String json) {
		this.fromJson(json);
	}

	public Course_orderAddData() {

	}

	/**
	 * Returns null for null input; otherwise optString gives an empty string for a missing key, so
	 * both fields are overwritten on every call.
	 */
	@Override
	public Course_orderAddData fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}

		if (json.optString("is_need_pay") != null) {
			this.is_need_pay = json.optString("is_need_pay");
		}
		if (json.optString("order_id") != null) {
			this.order_id = json.optString("order_id");
		}

		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject jobject = new JSONObject();
		try {
			if (is_need_pay != null) {
				jobject.put("is_need_pay", is_need_pay);
			}
			if (order_id != null) {
				jobject.put("order_id", order_id);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jobject;
	}

	/**
	 * Only non-null fields of obj replace this instance's; a null obj throws NullPointerException.
	 */
	public Course_orderAddData update(final Course_orderAddData obj) {
		if (obj.is_need_pay != null) {
			this.is_need_pay = obj.is_need_pay;
		}
		if (obj.order_id != null) {
			this.order_id = obj.order_id;
		}
		return this;
	}
}

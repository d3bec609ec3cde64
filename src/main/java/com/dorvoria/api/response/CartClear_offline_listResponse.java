/*
 * Maps a response JSONObject with the keys "data", "result" and "status" onto three strings, in
 * both directions, with update copying across any non-null field of another response.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class CartClear_offline_listResponse extends BaseEntity {
	public static CartClear_offline_listResponse instance;

	public static CartClear_offline_listResponse getInstance() {
		if (instance == null) {
			instance = new CartClear_offline_listResponse();
		}
		return instance;
	}

		    public String data;
	
		    public String result;
	
		    public String status;

	public CartClear_offline_listResponse() {
		super();
	}

	public CartClear_offline_listResponse(JSONObject json) {
		super();
		fromJson(json);
	}

	public CartClear_offline_listResponse(String jsonStr) {
		super();
		fromJson(jsonStr);
	}

	@Override
	public CartClear_offline_listResponse fromJson(JSONObject json) {
		// Null input returns null without touching the fields.
		if (json == null) {
			return null;
		}
		if (json.optString("data") != null) {
			// data is read as text: optString turns a nested object or a number into its JSON
			// string form, so {"data":{"n":1}} stores {"n":1} as a string.
			data = json.optString("data");
			}
		if (json.optString("result") != null) {
			result = json.optString("result");
			}
		if (json.optString("status") != null) {
			status = json.optString("status");
			}
		return this;
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
		if (data != null) {
			// This is written back as a string, so a parsed nested object round-trips as quoted
			// text rather than as an object.
			json.put("data", data);
		}
		if (result != null) {
			json.put("result", result);
		}
		if (status != null) {
			json.put("status", status);
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public CartClear_offline_listResponse update(CartClear_offline_listResponse target) {
		if (target.data != null) {
			this.data = target.data;
		}
		if (target.result != null) {
			this.result = target.result;
		}
		if (target.status != null) {
			this.status = target.status;
		}
		return this;
	}

	
}

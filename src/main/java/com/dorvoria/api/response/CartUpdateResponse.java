/*
 * Holds the data, result and status strings of a response and moves them between fields and a
 * JSONObject under those key names, with update filling in the non-null fields from another
 * instance.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class CartUpdateResponse extends BaseEntity {
	public static CartUpdateResponse instance;

	public static CartUpdateResponse getInstance() {
		if (instance == null) {
			instance = new CartUpdateResponse();
		}
		return instance;
	}

		    public String data;
	
		    public String result;
	
		    public String status;

	public CartUpdateResponse() {
		super();
	}

	public CartUpdateResponse(JSONObject json) {
		super();
		fromJson(json);
	}

	public CartUpdateResponse(String jsonStr) {
		super();
		fromJson(jsonStr);
	}

	@Override
	public CartUpdateResponse fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}
		// For a response such as {"result":"ok"}, data and status become empty strings and result
		// becomes "ok".
		if (json.optString("data") != null) {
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
			// An empty string from parsing is written as "data":"", so only fields that were never
			// set are omitted.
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

	/**
	 * Passing null for target throws NullPointerException, since its fields are read directly.
	 */
	public CartUpdateResponse update(CartUpdateResponse target) {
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

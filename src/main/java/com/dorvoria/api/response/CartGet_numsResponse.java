/*
 * Maps a response JSONObject onto a nested CartGet_numsData plus the result and status strings,
 * and back again. fromJson fills all three fields, toJson delegates data to
 * CartGet_numsData.toJson and skips nulls, and update keeps the current values wherever the other
 * response has null.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.CartGet_numsData;

import org.json.JSONException;
import org.json.JSONObject;

public class CartGet_numsResponse extends BaseEntity {
	public static CartGet_numsResponse instance;

	public static CartGet_numsResponse getInstance() {
		if (instance == null) {
			instance = new CartGet_numsResponse();
		}
		return instance;
	}

		    public CartGet_numsData data;
	
		    public String result;
	
		    public String status;

	public CartGet_numsResponse() {
		super();
	}

	public CartGet_numsResponse(JSONObject json) {
		super();
		fromJson(json);
	}

	public CartGet_numsResponse(String jsonStr) {
		super();
		fromJson(jsonStr);
	}

	@Override
	public CartGet_numsResponse fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}
		// data is always replaced with a fresh CartGet_numsData, built from null when "data" is
		// absent or is not an object.
		data = new CartGet_numsData(json.optJSONObject("data"));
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
			json.put("data", data.toJson());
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

	public CartGet_numsResponse update(CartGet_numsResponse target) {
		if (target.data != null) {
			// This assigns the same CartGet_numsData reference, so both responses then share one
			// data object.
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

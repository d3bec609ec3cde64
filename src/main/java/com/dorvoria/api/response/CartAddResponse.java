/*
 * Maps a response JSONObject with the keys "data", "result" and "status" onto a CartAddData object
 * and two strings, in both directions. Parsing fills every field even when keys are missing: the
 * strings become empty and data is built from null.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.CartAddData;

import org.json.JSONException;
import org.json.JSONObject;

public class CartAddResponse extends BaseEntity {
	public static CartAddResponse instance;

	public static CartAddResponse getInstance() {
		if (instance == null) {
			// The shared instance is made on the first call only; later calls return that same
			// object, so its fields persist between uses.
			instance = new CartAddResponse();
		}
		return instance;
	}

		    public CartAddData data;
	
		    public String result;
	
		    public String status;

	public CartAddResponse() {
		super();
	}

	public CartAddResponse(JSONObject json) {
		super();
		fromJson(json);
	}

	public CartAddResponse(String jsonStr) {
		super();
		fromJson(jsonStr);
	}

	@Override
	public CartAddResponse fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}
		data = new CartAddData(json.optJSONObject("data"));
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
			// The JSONException is logged and swallowed, so callers get whatever keys were added
			// before the failure.
			e.printStackTrace();
		}
		return json;
	}

	public CartAddResponse update(CartAddResponse target) {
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

/*
 * Holds the data, result and status strings of a response and converts them to and from a
 * JSONObject with those key names; toJson leaves out null fields, and update merges in the
 * non-null fields of another instance.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class CartDeleteResponse extends BaseEntity {
	public static CartDeleteResponse instance;

	public static CartDeleteResponse getInstance() {
		if (instance == null) {
			instance = new CartDeleteResponse();
		}
		return instance;
	}

		    public String data;
	
		    public String result;
	
		    public String status;

	public CartDeleteResponse() {
		super();
	}

	public CartDeleteResponse(JSONObject json) {
		super();
		// The result of fromJson is ignored here, so a null json leaves a new instance with all
		// three fields null.
		fromJson(json);
	}

	public CartDeleteResponse(String jsonStr) {
		super();
		fromJson(jsonStr);
	}

	@Override
	public CartDeleteResponse fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}
		if (json.optString("data") != null) {
			// If "data" is a nested object or array, optString stores its JSON text, so
			// {"data":[1,2]} gives "[1,2]".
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

	public CartDeleteResponse update(CartDeleteResponse target) {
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

/*
 * Maps a response JSONObject onto a nested CartListsData plus the result and status strings.
 * Parsing sets each field, using empty strings for absent text keys; serialising writes only the
 * non-null fields and nests data through CartListsData.toJson.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.CartListsData;

import org.json.JSONException;
import org.json.JSONObject;

public class CartListsResponse extends BaseEntity {
	public static CartListsResponse instance;

	public static CartListsResponse getInstance() {
		if (instance == null) {
			instance = new CartListsResponse();
		}
		return instance;
	}

		    public CartListsData data;
	
		    public String result;
	
		    public String status;

	public CartListsResponse() {
		super();
	}

	public CartListsResponse(JSONObject json) {
		super();
		fromJson(json);
	}

	public CartListsResponse(String jsonStr) {
		super();
		fromJson(jsonStr);
	}

	@Override
	public CartListsResponse fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}
		// optJSONObject yields null for a missing key or for a value that is not an object, such
		// as a string or an array; that null is still passed to the CartListsData constructor.
		data = new CartListsData(json.optJSONObject("data"));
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

	public CartListsResponse update(CartListsResponse target) {
		if (target.data != null) {
			this.data = target.data;
		}
		// A response filled by fromJson never has a null result, since optString gives the empty
		// string, so merging such a response always overwrites this field.
		if (target.result != null) {
			this.result = target.result;
		}
		if (target.status != null) {
			this.status = target.status;
		}
		return this;
	}

	
}

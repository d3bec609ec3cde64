/*
 * Maps a response JSONObject onto a nested CityListsData plus the result and status strings, in
 * both directions; getInstance offers one lazily created shared object, and update merges in the
 * non-null fields from another response.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.CityListsData;

import org.json.JSONException;
import org.json.JSONObject;

public class CityListsResponse extends BaseEntity {
	public static CityListsResponse instance;

	public static CityListsResponse getInstance() {
		if (instance == null) {
			instance = new CityListsResponse();
		}
		return instance;
	}

		    public CityListsData data;
	
		    public String result;
	
		    public String status;

	public CityListsResponse() {
		super();
	}

	public CityListsResponse(JSONObject json) {
		super();
		fromJson(json);
	}

	public CityListsResponse(String jsonStr) {
		super();
		fromJson(jsonStr);
	}

	@Override
	public CityListsResponse fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}
		// data is rebuilt on every non-null parse, so earlier data is dropped even when the new
		// object lacks the "data" key.
		data = new CityListsData(json.optJSONObject("data"));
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
			// Nested data is written as the JSONObject returned by CityListsData.toJson rather
			// than as text.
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
		// This is reached even after a JSONException and returns the keys added before it.
		return json;
	}

	public CityListsResponse update(CityListsResponse target) {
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

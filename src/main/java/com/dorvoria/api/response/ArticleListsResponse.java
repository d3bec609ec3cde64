/*
 * Maps a response JSONObject with the keys "data", "result" and "status" onto an ArticleListsData
 * object and two strings. fromJson always builds a new ArticleListsData from the "data" object,
 * toJson writes the non-null fields with data serialised by its own toJson, and update overwrites
 * fields with the non-null ones of another response.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.ArticleListsData;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleListsResponse extends BaseEntity {
	public static ArticleListsResponse instance;

	public static ArticleListsResponse getInstance() {
		if (instance == null) {
			instance = new ArticleListsResponse();
		}
		return instance;
	}

		    public ArticleListsData data;
	
		    public String result;
	
		    public String status;

	public ArticleListsResponse() {
		super();
	}

	public ArticleListsResponse(JSONObject json) {
		super();
		fromJson(json);
	}

	public ArticleListsResponse(String jsonStr) {
		super();
		fromJson(jsonStr);
	}

	@Override
	public ArticleListsResponse fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}
		// A missing or non-object "data" still yields a new ArticleListsData built from null, so
		// data is never null after fromJson runs on a non-null object.
		data = new ArticleListsData(json.optJSONObject("data"));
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

	public ArticleListsResponse update(ArticleListsResponse target) {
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

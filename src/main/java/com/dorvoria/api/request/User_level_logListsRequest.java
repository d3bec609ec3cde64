/*
 * Carries only a nested PageParamsData for a list request, stored under the JSON key "pageParams";
 * update replaces it with the other instance's object when that object is non-null.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class User_level_logListsRequest extends BaseEntity {
	public static User_level_logListsRequest instance;

	public static User_level_logListsRequest getInstance() {
		if (instance == null) {
			instance = new User_level_logListsRequest();
		}
		return instance;
	}

	
		public PageParamsData pageParams;
	public User_level_logListsRequest() {
		super();
	}

	public User_level_logListsRequest(JSONObject json) {
		super();
		fromJson(json);
	}

	public User_level_logListsRequest(String jsonStr) {
		super();
		fromJson(jsonStr);
	}

	@Override
	public User_level_logListsRequest fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}
		// This runs whenever json is non-null, so any earlier pageParams is discarded and rebuilt
		// from optJSONObject, which gives null if the key is absent.
		pageParams = new PageParamsData(json.optJSONObject("pageParams"));	
		return this;
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
		if (pageParams != null) {
			json.put("pageParams", pageParams.toJson());
		}
		} catch (JSONException e) {
			// On a JSONException the stack trace is printed and the object built so far is
			// returned, which here is an empty one.
			e.printStackTrace();
		}
		return json;
	}

	public User_level_logListsRequest update(User_level_logListsRequest target) {
		if(target.pageParams != null){
			this.pageParams = target.pageParams;
		}
		return this;
	}

	
}

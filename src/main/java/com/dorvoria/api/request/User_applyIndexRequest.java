/*
 * Wraps a PageParamsData under "pageParams" for JSON transfer. Parsing builds it from the
 * sub-object, serialising nests its own JSON, and update replaces it by reference. A single shared
 * object comes from getInstance.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class User_applyIndexRequest extends BaseEntity{
	public PageParamsData pageParams;

	public User_applyIndexRequest() {
		super();
		}
		
	public User_applyIndexRequest(JSONObject json) {
		fromJson(json);
	}

	public User_applyIndexRequest(String jsonStr) {
		fromJson(jsonStr);
	}

	@Override
	public User_applyIndexRequest fromJson(JSONObject object) {
		if (object == null) {
			return null;
		}
		// Every non-null input creates a new PageParamsData, whether or not the key is present, so
		// pageParams is non-null after parsing.
		this.pageParams = new PageParamsData(object.optJSONObject("pageParams"));
		
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {		
		// Only an object that was never parsed or updated reaches here with pageParams null, and
		// its output is then empty.
		if(this.pageParams != null){
			json.put("pageParams", this.pageParams.toJson());
		}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}

	public User_applyIndexRequest update(User_applyIndexRequest other){
		// Both requests share the same PageParamsData afterwards, so edits through one show up in
		// the other.
		if(other.pageParams != null) {
			this.pageParams = other.pageParams;
		}
		return this;
	}

	public static User_applyIndexRequest instance = null;

	public static User_applyIndexRequest getInstance() {
		if (null == instance) instance = new User_applyIndexRequest();
		return instance;
	}

}

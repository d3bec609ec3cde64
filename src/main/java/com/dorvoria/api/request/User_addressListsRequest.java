/*
 * Wraps a PageParamsData under the JSON key "pageParams". fromJson builds it from that sub-object,
 * toJson nests its own JSON output, and update replaces it. getInstance returns one shared object
 * that is created on first call.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class User_addressListsRequest extends BaseEntity{
	public PageParamsData pageParams;

	public User_addressListsRequest() {
		super();
		}
		
	public User_addressListsRequest(JSONObject json) {
		fromJson(json);
	}

	public User_addressListsRequest(String jsonStr) {
		fromJson(jsonStr);
	}

	@Override
	public User_addressListsRequest fromJson(JSONObject object) {
		if (object == null) {
			return null;
		}
		// A new PageParamsData is always built for non-null input, so pageParams is non-null
		// afterwards even if the key is absent.
		this.pageParams = new PageParamsData(object.optJSONObject("pageParams"));
		
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {		
		// This check only skips the key when no parse or assignment has set pageParams, as on a
		// fresh instance.
		if(this.pageParams != null){
			json.put("pageParams", this.pageParams.toJson());
		}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}

	public User_addressListsRequest update(User_addressListsRequest other){
		// The object is shared by reference, so changing the paging values through either request
		// affects both.
		if(other.pageParams != null) {
			this.pageParams = other.pageParams;
		}
		return this;
	}

	public static User_addressListsRequest instance = null;

	public static User_addressListsRequest getInstance() {
		if (null == instance) instance = new User_addressListsRequest();
		return instance;
	}

}

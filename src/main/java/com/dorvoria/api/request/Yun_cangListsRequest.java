/*
 * Carries a type string and a nested PageParamsData for a list request, converted to and from a
 * JSONObject under the keys "type" and "pageParams". Parsing always rebuilds pageParams, toJson
 * skips null fields, and update takes each non-null field from another instance.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class Yun_cangListsRequest extends BaseEntity {
	public static Yun_cangListsRequest instance;

	public static Yun_cangListsRequest getInstance() {
		if (instance == null) {
			instance = new Yun_cangListsRequest();
		}
		return instance;
	}

	
		public PageParamsData pageParams;
	
		public String type;
	public Yun_cangListsRequest() {
		super();
	}

	public Yun_cangListsRequest(JSONObject json) {
		super();
		fromJson(json);
	}

	public Yun_cangListsRequest(String jsonStr) {
		super();
		fromJson(jsonStr);
	}

	@Override
	public Yun_cangListsRequest fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}
		pageParams = new PageParamsData(json.optJSONObject("pageParams"));	
		if (json.optString("type") != null) {
			// For {"type":3}, optString converts the number, so type becomes "3"; for a missing
			// key it becomes the empty string.
			type = json.optString("type");
			}
		return this;
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
		if (pageParams != null) {
			json.put("pageParams", pageParams.toJson());
		}
		if (type != null) {
			json.put("type", type);
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * target must be non-null, since its fields are read without a check.
	 */
	public Yun_cangListsRequest update(Yun_cangListsRequest target) {
		if(target.pageParams != null){
			this.pageParams = target.pageParams;
		}
		if (target.type != null) {
			this.type = target.type;
		}
		return this;
	}

	
}

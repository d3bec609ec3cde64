/*
 * Carries favs_uid, uid and a nested PageParamsData for a list request, converting them to and
 * from a JSONObject with the same key names. fromJson reads the two strings and rebuilds
 * pageParams from the nested object; toJson writes each non-null field and serialises pageParams
 * through its own toJson.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class User_favsListsRequest extends BaseEntity {
	public static User_favsListsRequest instance;

	public static User_favsListsRequest getInstance() {
		if (instance == null) {
			instance = new User_favsListsRequest();
		}
		return instance;
	}

	
		public String favs_uid;
	
		public PageParamsData pageParams;
	
		public String uid;
	public User_favsListsRequest() {
		super();
	}

	public User_favsListsRequest(JSONObject json) {
		super();
		fromJson(json);
	}

	public User_favsListsRequest(String jsonStr) {
		super();
		fromJson(jsonStr);
	}

	@Override
	public User_favsListsRequest fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}
		if (json.optString("favs_uid") != null) {
			favs_uid = json.optString("favs_uid");
			}
		// pageParams is always replaced by a new PageParamsData, even when "pageParams" is missing
		// or is not an object and optJSONObject passes null to its constructor.
		pageParams = new PageParamsData(json.optJSONObject("pageParams"));	
		if (json.optString("uid") != null) {
			uid = json.optString("uid");
			}
		return this;
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
		if (favs_uid != null) {
			json.put("favs_uid", favs_uid);
		}
		if (pageParams != null) {
			json.put("pageParams", pageParams.toJson());
		}
		if (uid != null) {
			json.put("uid", uid);
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public User_favsListsRequest update(User_favsListsRequest target) {
		if (target.favs_uid != null) {
			this.favs_uid = target.favs_uid;
		}
		if(target.pageParams != null){
			// The reference is shared, not copied, so later changes to target.pageParams also show
			// through this instance.
			this.pageParams = target.pageParams;
		}
		if (target.uid != null) {
			this.uid = target.uid;
		}
		return this;
	}

	
}

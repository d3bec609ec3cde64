/*
 * Carries one favs_uid value for a request, mapped to and from the JSON key "favs_uid";
 * getInstance keeps one lazily created object in the public static field, which any caller may
 * read or replace.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class User_favsDeleteRequest extends BaseEntity {
	public static User_favsDeleteRequest instance;

	public static User_favsDeleteRequest getInstance() {
		if (instance == null) {
			instance = new User_favsDeleteRequest();
		}
		return instance;
	}

		    public String favs_uid;

	public User_favsDeleteRequest() {
		super();
	}

	public User_favsDeleteRequest(JSONObject json) {
		super();
		fromJson(json);
	}

	public User_favsDeleteRequest(String jsonStr) {
		super();
		fromJson(jsonStr);
	}

	@Override
	public User_favsDeleteRequest fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}
		if (json.optString("favs_uid") != null) {
			favs_uid = json.optString("favs_uid");
			}
		return this;
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
		// Only a null favs_uid is left out; the empty string that parsing stores for a missing key
		// is still written, so toJson on a parsed {} gives {"favs_uid":""}.
		if (favs_uid != null) {
			json.put("favs_uid", favs_uid);
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public User_favsDeleteRequest update(User_favsDeleteRequest target) {
		if (target.favs_uid != null) {
			this.favs_uid = target.favs_uid;
		}
		return this;
	}

	
}

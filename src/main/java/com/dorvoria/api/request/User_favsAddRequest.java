/*
 * Carries one favs_uid value for a request, mapped to and from the JSON key "favs_uid"; instances
 * are built from a JSONObject, from a JSON string or empty, and update merges in a non-null value
 * from another instance.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class User_favsAddRequest extends BaseEntity {
	public static User_favsAddRequest instance;

	public static User_favsAddRequest getInstance() {
		if (instance == null) {
			instance = new User_favsAddRequest();
		}
		return instance;
	}

		    public String favs_uid;

	public User_favsAddRequest() {
		super();
	}

	public User_favsAddRequest(JSONObject json) {
		super();
		fromJson(json);
	}

	public User_favsAddRequest(String jsonStr) {
		super();
		fromJson(jsonStr);
	}

	@Override
	public User_favsAddRequest fromJson(JSONObject json) {
		// A null object leaves the fields untouched and returns null, so the JSONObject
		// constructor then yields an instance whose favs_uid stays null.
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
		if (favs_uid != null) {
			json.put("favs_uid", favs_uid);
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public User_favsAddRequest update(User_favsAddRequest target) {
		if (target.favs_uid != null) {
			this.favs_uid = target.favs_uid;
		}
		return this;
	}

	
}

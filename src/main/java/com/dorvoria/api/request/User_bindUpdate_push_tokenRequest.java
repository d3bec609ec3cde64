/*
 * Carries a single token value for a request, read from and written to a JSONObject under the key
 * "token"; update copies a non-null token from another instance, and getInstance hands out one
 * lazily created shared object.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class User_bindUpdate_push_tokenRequest extends BaseEntity {
	public static User_bindUpdate_push_tokenRequest instance;

	public static User_bindUpdate_push_tokenRequest getInstance() {
		if (instance == null) {
			instance = new User_bindUpdate_push_tokenRequest();
		}
		return instance;
	}

		    public String token;

	public User_bindUpdate_push_tokenRequest() {
		super();
	}

	public User_bindUpdate_push_tokenRequest(JSONObject json) {
		super();
		fromJson(json);
	}

	public User_bindUpdate_push_tokenRequest(String jsonStr) {
		super();
		fromJson(jsonStr);
	}

	@Override
	public User_bindUpdate_push_tokenRequest fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}
		// optString returns the empty string for an absent key, so parsing {} sets token to the
		// empty string, and toJson then writes "token":"" instead of leaving the key out.
		if (json.optString("token") != null) {
			token = json.optString("token");
			}
		return this;
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
		if (token != null) {
			json.put("token", token);
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public User_bindUpdate_push_tokenRequest update(User_bindUpdate_push_tokenRequest target) {
		if (target.token != null) {
			this.token = target.token;
		}
		return this;
	}

	
}

/*
 * Carries code, tele and tele_token as text between JSON and fields. fromJson fills the fields,
 * toJson emits the non-null ones, and update overlays another request's non-null values.
 * getInstance returns a single lazily created object shared by all callers.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUpdate_teleRequest extends BaseEntity{
	public String code;
	public String tele;
	public String tele_token;

	public UserUpdate_teleRequest() {
		super();
		}
		
	public UserUpdate_teleRequest(JSONObject json) {
		fromJson(json);
	}

	public UserUpdate_teleRequest(String jsonStr) {
		fromJson(jsonStr);
	}

	@Override
	public UserUpdate_teleRequest fromJson(JSONObject object) {
		if (object == null) {
			return null;
		}
		 // optString turns any non-string value under these keys into text before it is stored.
		 if(object.optString("code") != null) {
			this.code = object.optString("code");
		}
		 if(object.optString("tele") != null) {
			this.tele = object.optString("tele");
		}
		 if(object.optString("tele_token") != null) {
			this.tele_token = object.optString("tele_token");
		}
		
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {		
		// Absent keys in the output mean null fields. With only tele set to "x", the result is
		// {"tele":"x"}.
		if(this.code != null){
			json.put("code", this.code);
		}
		if(this.tele != null){
			json.put("tele", this.tele);
		}
		if(this.tele_token != null){
			json.put("tele_token", this.tele_token);
		}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}

	/**
	 * Fields that are null in other leave this request's values in place, and other itself must
	 * not be null. For example, this.code "1" merged with other.code null and other.tele "t" gives
	 * code "1" and tele "t".
	 */
	public UserUpdate_teleRequest update(UserUpdate_teleRequest other){
		if(other.code != null) {
			this.code = other.code;
		}
		if(other.tele != null) {
			this.tele = other.tele;
		}
		if(other.tele_token != null) {
			this.tele_token = other.tele_token;
		}
		return this;
	}

	public static UserUpdate_teleRequest instance = null;

	public static UserUpdate_teleRequest getInstance() {
		if (null == instance) instance = new UserUpdate_teleRequest();
		return instance;
	}

}

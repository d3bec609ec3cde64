/*
 * Carries keyid and type as text between JSON and fields. fromJson copies both with optString,
 * toJson writes each one that is non-null, and update overlays the other request's non-null
 * values. getInstance keeps one lazily built object that all callers share.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class User_bindAddRequest extends BaseEntity{
	public String keyid;
	public String type;

	public User_bindAddRequest() {
		super();
		}
		
	public User_bindAddRequest(JSONObject json) {
		fromJson(json);
	}

	public User_bindAddRequest(String jsonStr) {
		fromJson(jsonStr);
	}

	@Override
	public User_bindAddRequest fromJson(JSONObject object) {
		if (object == null) {
			return null;
		}
		 // Non-string JSON values under these keys are stored in their text form by optString.
		 if(object.optString("keyid") != null) {
			this.keyid = object.optString("keyid");
		}
		 if(object.optString("type") != null) {
			this.type = object.optString("type");
		}
		
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {		
		// Each key is written on its own. With keyid "k" and type null, the result is
		// {"keyid":"k"}.
		if(this.keyid != null){
			json.put("keyid", this.keyid);
		}
		if(this.type != null){
			json.put("type", this.type);
		}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}

	public User_bindAddRequest update(User_bindAddRequest other){
		// other must be non-null. Its keyid and type are merged independently, so a null in either
		// keeps the current value.
		if(other.keyid != null) {
			this.keyid = other.keyid;
		}
		if(other.type != null) {
			this.type = other.type;
		}
		return this;
	}

	public static User_bindAddRequest instance = null;

	/**
	 * Later calls return the same object, so fields set through it persist between uses.
	 */
	public static User_bindAddRequest getInstance() {
		if (null == instance) instance = new User_bindAddRequest();
		return instance;
	}

}

/*
 * Wraps one UserTable for JSON transfer. fromJson builds it from the "user" sub-object, toJson
 * nests that table's own toJson output under the same key, and update replaces it.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.UserTable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUpdateRequest extends BaseEntity{
	public UserTable user; // 用户提交的资料

	public UserUpdateRequest() {
		super();
		}
		
	public UserUpdateRequest(JSONObject json) {
		fromJson(json);
	}

	public UserUpdateRequest(String jsonStr) {
		fromJson(jsonStr);
	}

	@Override
	public UserUpdateRequest fromJson(JSONObject object) {
		if (object == null) {
			return null;
		}
		// A new UserTable is always assigned, so after any non-null input user is non-null, even
		// when the "user" key is absent.
		this.user = new UserTable(object.optJSONObject("user"));
		
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {		
		if(this.user != null){
			json.put("user", this.user.toJson());
		}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}

	public UserUpdateRequest update(UserUpdateRequest other){
		if(other.user != null) {
			// The reference is shared, not copied, so later edits through either request reach the
			// same UserTable.
			this.user = other.user;
		}
		return this;
	}

	public static UserUpdateRequest instance = null;

	public static UserUpdateRequest getInstance() {
		if (null == instance) instance = new UserUpdateRequest();
		return instance;
	}

}

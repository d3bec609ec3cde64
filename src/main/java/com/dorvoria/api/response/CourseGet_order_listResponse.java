/*
 * Binds a JSON reply with a CourseGet_order_listData payload and result and status strings to
 * public fields. fromJson reads the three keys, toJson writes back the fields that are not null,
 * and update copies the non-null fields of another reply over this one.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.CourseGet_order_listData;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseGet_order_listResponse extends BaseEntity{
	public static CourseGet_order_listResponse instance;

	//返回参数
	public CourseGet_order_listData data;
	//返回参数
	public String result;
	//返回参数
	public String status;


	/**
	 * Creates the shared instance on first use; the field is public, so callers can also replace
	 * it directly.
	 */
	public static CourseGet_order_listResponse getInstance(){
		if(instance == null) {
			instance = new CourseGet_order_listResponse();
		}
		return instance;
	}

	public CourseGet_order_listResponse() {
	}

	public CourseGet_order_listResponse(JSONObject object) {
		fromJson(object);

	}

	/**
	 * The text goes to the fromJson(String) overload inherited from BaseEntity.
	 */
	public CourseGet_order_listResponse(String jsonString) {
		fromJson(jsonString);

	}

	@Override
	public CourseGet_order_listResponse fromJson(JSONObject object) {
		// A null object returns null without touching any field.
		if (object == null) return null;
		this.data = new CourseGet_order_listData(object.optJSONObject("data"));
		// A missing result key still yields an empty string from optString.
		if (object.optString("result") != null) this.result = object.optString("result");
		if (object.optString("status") != null) this.status = object.optString("status");
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject object = new JSONObject();
		try {

			if(this.data != null) {
				object.put("data", this.data.toJson());
			}
			if(this.result != null) {
				object.put("result", this.result);
			}
			if(this.status != null) {
				object.put("status", this.status);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * Takes obj's non-null fields by reference and returns this; passing null throws
	 * NullPointerException.
	 */
	public CourseGet_order_listResponse update(CourseGet_order_listResponse obj) {
		if(obj.data != null) this.data = obj.data; 
		if(obj.result != null) this.result = obj.result; 
		if(obj.status != null) this.status = obj.status; 

		return this; 
	}
}

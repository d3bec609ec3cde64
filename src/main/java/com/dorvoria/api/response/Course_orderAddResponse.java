/*
 * Turns a JSON reply into a Course_orderAddData payload and result and status strings, and back
 * again. fromJson sets the fields, toJson emits only the fields that are set, and update folds in
 * the non-null fields of another reply.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.Course_orderAddData;

import org.json.JSONException;
import org.json.JSONObject;

public class Course_orderAddResponse extends BaseEntity{
	public static Course_orderAddResponse instance;

	//返回参数
	public Course_orderAddData data;
	//返回参数
	public String result;
	//返回参数
	public String status;


	/**
	 * Lazily builds the single shared instance and returns it on this and every later call.
	 */
	public static Course_orderAddResponse getInstance(){
		if(instance == null) {
			instance = new Course_orderAddResponse();
		}
		return instance;
	}

	public Course_orderAddResponse() {
	}

	public Course_orderAddResponse(JSONObject object) {
		fromJson(object);

	}

	public Course_orderAddResponse(String jsonString) {
		fromJson(jsonString);

	}

	@Override
	public Course_orderAddResponse fromJson(JSONObject object) {
		// Returning null here is ignored by the constructors, so new Course_orderAddResponse(null)
		// keeps all fields null.
		if (object == null) return null;
		this.data = new Course_orderAddData(object.optJSONObject("data"));
		// optString supplies an empty string when result is absent.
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
	 * obj's data is shared by reference, not copied; a null obj throws NullPointerException.
	 */
	public Course_orderAddResponse update(Course_orderAddResponse obj) {
		if(obj.data != null) this.data = obj.data; 
		if(obj.result != null) this.result = obj.result; 
		if(obj.status != null) this.status = obj.status; 

		return this; 
	}
}

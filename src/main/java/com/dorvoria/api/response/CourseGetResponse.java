/*
 * Converts between a JSON reply and three public fields: a CourseGetData payload, result and
 * status. A constructor builds an instance by calling fromJson, toJson writes it back, and update
 * merges in another reply.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.CourseGetData;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseGetResponse extends BaseEntity{
	public static CourseGetResponse instance;

	//返回参数
	public CourseGetData data;
	//返回参数
	public String result;
	//返回参数
	public String status;


	/**
	 * Lazily creates one shared instance and hands back the same object on each call.
	 */
	public static CourseGetResponse getInstance(){
		if(instance == null) {
			instance = new CourseGetResponse();
		}
		return instance;
	}

	public CourseGetResponse() {
	}

	/**
	 * If object is null, fromJson returns early and all three fields stay null.
	 */
	public CourseGetResponse(JSONObject object) {
		fromJson(object);

	}

	public CourseGetResponse(String jsonString) {
		fromJson(jsonString);

	}

	@Override
	public CourseGetResponse fromJson(JSONObject object) {
		if (object == null) return null;
		this.data = new CourseGetData(object.optJSONObject("data"));
		if (object.optString("result") != null) this.result = object.optString("result");
		if (object.optString("status") != null) this.status = object.optString("status");
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject object = new JSONObject();
		try {

			// Null fields are left out, so the output carries only the keys that were set.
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
	 * For example, if this.status is "1" and obj.status is null, status stays "1", while obj's
	 * non-null fields overwrite the others.
	 */
	public CourseGetResponse update(CourseGetResponse obj) {
		if(obj.data != null) this.data = obj.data; 
		if(obj.result != null) this.result = obj.result; 
		if(obj.status != null) this.status = obj.status; 

		return this; 
	}
}

/*
 * Parses a JSON reply whose data, result and status are all plain strings, and serializes them
 * back. fromJson reads all three with optString, toJson writes the non-null ones, and update
 * merges another reply.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackAddResponse extends BaseEntity{
	public static FeedbackAddResponse instance;

	//返回参数
	public String data;
	//返回参数
	public String result;
	//返回参数
	public String status;


	/**
	 * Lazily creates the shared instance, which later calls return unchanged.
	 */
	public static FeedbackAddResponse getInstance(){
		if(instance == null) {
			instance = new FeedbackAddResponse();
		}
		return instance;
	}

	public FeedbackAddResponse() {
	}

	public FeedbackAddResponse(JSONObject object) {
		fromJson(object);

	}

	public FeedbackAddResponse(String jsonString) {
		fromJson(jsonString);

	}

	@Override
	public FeedbackAddResponse fromJson(JSONObject object) {
		if (object == null) return null;
		// Here data is read as a string, so a missing data key becomes an empty string instead of
		// a nested object.
		if (object.optString("data") != null) this.data = object.optString("data");
		if (object.optString("result") != null) this.result = object.optString("result");
		if (object.optString("status") != null) this.status = object.optString("status");
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject object = new JSONObject();
		try {

			if(this.data != null) {
				// The string is put as is, with no nested toJson call.
				object.put("data", this.data);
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
	 * Copies each non-null string from obj and returns this; a null obj throws
	 * NullPointerException.
	 */
	public FeedbackAddResponse update(FeedbackAddResponse obj) {
		if(obj.data != null) this.data = obj.data; 
		if(obj.result != null) this.result = obj.result; 
		if(obj.status != null) this.status = obj.status; 

		return this; 
	}
}

/*
 * Converts a JSON reply carrying an ItemGetData payload and result and status strings to fields
 * and back. Constructors call fromJson, toJson emits the non-null fields, and update merges
 * another reply's non-null values.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.ItemGetData;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemGetResponse extends BaseEntity{
	public static ItemGetResponse instance;

	//返回参数
	public ItemGetData data;
	//返回参数
	public String result;
	//返回参数
	public String status;


	/**
	 * Creates the single shared instance on first call and reuses it after that.
	 */
	public static ItemGetResponse getInstance(){
		if(instance == null) {
			instance = new ItemGetResponse();
		}
		return instance;
	}

	public ItemGetResponse() {
	}

	public ItemGetResponse(JSONObject object) {
		fromJson(object);

	}

	public ItemGetResponse(String jsonString) {
		fromJson(jsonString);

	}

	@Override
	public ItemGetResponse fromJson(JSONObject object) {
		if (object == null) return null;
		this.data = new ItemGetData(object.optJSONObject("data"));
		// optString returns an empty string when result is missing.
		if (object.optString("result") != null) this.result = object.optString("result");
		if (object.optString("status") != null) this.status = object.optString("status");
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject object = new JSONObject();
		try {

			// Only set fields become keys; a JSONException is printed and the partial object is
			// returned.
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
	 * obj.data is taken by reference, so both replies then share one ItemGetData; a null obj
	 * throws NullPointerException.
	 */
	public ItemGetResponse update(ItemGetResponse obj) {
		if(obj.data != null) this.data = obj.data; 
		if(obj.result != null) this.result = obj.result; 
		if(obj.status != null) this.status = obj.status; 

		return this; 
	}
}

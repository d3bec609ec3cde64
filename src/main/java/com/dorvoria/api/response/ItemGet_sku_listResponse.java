/*
 * Holds a JSON reply made of an ItemGet_sku_listData payload and result and status strings.
 * fromJson fills the fields from a JSONObject, toJson writes back those that are set, and update
 * overlays the non-null fields of another reply onto this one.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.ItemGet_sku_listData;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemGet_sku_listResponse extends BaseEntity{
	public static ItemGet_sku_listResponse instance;

	//返回参数
	public ItemGet_sku_listData data;
	//返回参数
	public String result;
	//返回参数
	public String status;


	/**
	 * Lazily creates one shared instance; because the field is public, callers may also reset it.
	 */
	public static ItemGet_sku_listResponse getInstance(){
		if(instance == null) {
			instance = new ItemGet_sku_listResponse();
		}
		return instance;
	}

	public ItemGet_sku_listResponse() {
	}

	public ItemGet_sku_listResponse(JSONObject object) {
		fromJson(object);

	}

	/**
	 * The text goes to the fromJson(String) overload inherited from BaseEntity.
	 */
	public ItemGet_sku_listResponse(String jsonString) {
		fromJson(jsonString);

	}

	@Override
	public ItemGet_sku_listResponse fromJson(JSONObject object) {
		// A null object returns null and leaves every field as it was.
		if (object == null) return null;
		// For a missing or non-object data key, optJSONObject hands null to the
		// ItemGet_sku_listData constructor.
		this.data = new ItemGet_sku_listData(object.optJSONObject("data"));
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
	 * Skips null fields of obj so existing values survive, and returns this.
	 */
	public ItemGet_sku_listResponse update(ItemGet_sku_listResponse obj) {
		if(obj.data != null) this.data = obj.data; 
		if(obj.result != null) this.result = obj.result; 
		if(obj.status != null) this.status = obj.status; 

		return this; 
	}
}

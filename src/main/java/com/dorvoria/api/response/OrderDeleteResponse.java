/*
 * Represents a reply of the text fields data, result and status, parsed from and written to JSON.
 * The JSON constructors hand their input to fromJson, toJson writes the fields that are set, and
 * update merges in another reply's non-null fields. getInstance shares one lazily built object.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除：订单
 */
public class OrderDeleteResponse extends BaseEntity
{
	/**
	 * Returns the object stored in the public static field, first creating an empty one if that
	 * field is null.
	 */
	public static OrderDeleteResponse instance = null;

	public static OrderDeleteResponse getInstance()
	{
		if (instance == null)
		{
			instance = new OrderDeleteResponse();
		}
		return instance;
	}

	/**
	 * 返回结果
	 */
	public String data;

	/**
	 * 返回结果(true/false)
	 */
	public String result;

	/**
	 * 信息状态码
	 */
	public String status;

	public OrderDeleteResponse()
	{

	}

	public OrderDeleteResponse(JSONObject jsonObject)
	{
		fromJson(jsonObject);
	}

	public OrderDeleteResponse(String jsonString)
	{
		fromJson(jsonString);
	}

	@Override
	public OrderDeleteResponse fromJson(JSONObject jsonObject)
	{
		if (jsonObject == null)
		{
			return null;
		}

		if (jsonObject.optString("data") != null)
		{
			this.data = jsonObject.optString("data");
		}

		if (jsonObject.optString("result") != null)
		{
			this.result = jsonObject.optString("result");
		}

		if (jsonObject.optString("status") != null)
		{
			this.status = jsonObject.optString("status");
		}

		return this;
	}

	@Override
	public JSONObject toJson()
	{
		JSONObject jsonObject = new JSONObject();
		try
		{
			if (this.data != null) jsonObject.put("data", data);
			if (this.result != null) jsonObject.put("result", result);
			if (this.status != null) jsonObject.put("status", status);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return jsonObject;
	}

	public OrderDeleteResponse update(OrderDeleteResponse dto)
	{
		// For example, if this has result "true" and dto has result null and status "0", then
		// result stays "true" and status becomes "0".
		if (dto.data != null) this.data = dto.data;
		if (dto.result != null) this.result = dto.result;
		if (dto.status != null) this.status = dto.status;
		return this;
	}
}

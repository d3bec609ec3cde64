/*
 * Converts a reply of three strings, data, result and status, between JSON and public fields.
 * Reading happens in fromJson or the JSON constructors, writing happens in toJson, and update
 * merges in the set fields of another reply. The lazily made object from getInstance is shared by
 * all callers.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消：订单
 */
public class OrderCancelResponse extends BaseEntity
{
	public static OrderCancelResponse instance = null;

	public static OrderCancelResponse getInstance()
	{
		if (instance == null)
		{
			instance = new OrderCancelResponse();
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

	/**
	 * Leaves all fields null, so toJson on such an object returns an empty JSONObject.
	 */
	public OrderCancelResponse()
	{

	}

	public OrderCancelResponse(JSONObject jsonObject)
	{
		fromJson(jsonObject);
	}

	public OrderCancelResponse(String jsonString)
	{
		fromJson(jsonString);
	}

	@Override
	public OrderCancelResponse fromJson(JSONObject jsonObject)
	{
		// With null input nothing is read and null is returned, which the constructors ignore.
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

	public OrderCancelResponse update(OrderCancelResponse dto)
	{
		if (dto.data != null) this.data = dto.data;
		if (dto.result != null) this.result = dto.result;
		if (dto.status != null) this.status = dto.status;
		// Returns this so merges can be chained.
		return this;
	}
}

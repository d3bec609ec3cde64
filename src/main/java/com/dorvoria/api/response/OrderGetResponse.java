/*
 * Keeps a reply whose "data" member becomes an OrderGetData object, while result and status stay
 * as text. fromJson and the JSON constructors fill it, toJson nests the data object's JSON beside
 * the strings, and update merges another reply. getInstance returns one shared object.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.OrderGetData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看：订单
 */
public class OrderGetResponse extends BaseEntity
{
	public static OrderGetResponse instance = null;

	public static OrderGetResponse getInstance()
	{
		if (instance == null)
		{
			instance = new OrderGetResponse();
		}
		return instance;
	}

	/**
	 * 返回结果
	 */
	public OrderGetData data;
	/**
	 * 返回结果(true/false)
	 */
	public String result;

	/**
	 * 信息状态码
	 */
	public String status;

	public OrderGetResponse()
	{

	}

	public OrderGetResponse(JSONObject jsonObject)
	{
		fromJson(jsonObject);
	}

	public OrderGetResponse(String jsonString)
	{
		fromJson(jsonString);
	}

	/**
	 * Null input returns null. Otherwise data is rebuilt from "data", and result and status are
	 * read with optString, which yields "" for missing keys.
	 */
	@Override
	public OrderGetResponse fromJson(JSONObject jsonObject)
	{
		if (jsonObject == null)
		{
			return null;
		}

		this.data = new OrderGetData(jsonObject.optJSONObject("data"));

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
			if (this.data != null) jsonObject.put("data", data.toJson());
			if (this.result != null) jsonObject.put("result", result);
			if (this.status != null) jsonObject.put("status", status);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return jsonObject;
	}

	public OrderGetResponse update(OrderGetResponse dto)
	{
		// Copies the reference, so this and dto share one OrderGetData afterwards.
		if (dto.data != null) this.data = dto.data;
		if (dto.result != null) this.result = dto.result;
		if (dto.status != null) this.status = dto.status;
		return this;
	}
}

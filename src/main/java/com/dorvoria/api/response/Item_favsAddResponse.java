/*
 * Holds a reply of three text fields, data, result and status, read from and written to JSON.
 * fromJson fills the fields, toJson writes back the non-null ones, and update copies in the
 * non-null fields of another reply.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加-收藏
 */
public class Item_favsAddResponse extends BaseEntity
{
	public static Item_favsAddResponse instance = null;

	/**
	 * Builds the shared object on the first call and hands back that same object on every later
	 * call.
	 */
	public static Item_favsAddResponse getInstance()
	{
		if (instance == null)
		{
			instance = new Item_favsAddResponse();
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

	public Item_favsAddResponse()
	{

	}

	public Item_favsAddResponse(JSONObject jsonObject)
	{
		fromJson(jsonObject);
	}

	public Item_favsAddResponse(String jsonString)
	{
		fromJson(jsonString);
	}

	/**
	 * A null argument returns null and changes nothing. optString yields "" for a missing key and
	 * text for other values, so {"result":true} gives data "", result "true" and status "".
	 */
	@Override
	public Item_favsAddResponse fromJson(JSONObject jsonObject)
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

	public Item_favsAddResponse update(Item_favsAddResponse dto)
	{
		if (dto.data != null) this.data = dto.data;
		if (dto.result != null) this.result = dto.result;
		if (dto.status != null) this.status = dto.status;
		return this;
	}
}

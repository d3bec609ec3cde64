/*
 * Maps a three-field reply between a JSONObject and the public text fields data, result and
 * status. The JSON constructors and fromJson fill the fields, toJson turns them back into JSON,
 * and update merges them from another instance. getInstance returns one object shared by every
 * caller.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除-收藏
 */
public class Item_favsDeleteResponse extends BaseEntity
{
	public static Item_favsDeleteResponse instance = null;

	public static Item_favsDeleteResponse getInstance()
	{
		if (instance == null)
		{
			instance = new Item_favsDeleteResponse();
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

	public Item_favsDeleteResponse()
	{

	}

	public Item_favsDeleteResponse(JSONObject jsonObject)
	{
		fromJson(jsonObject);
	}

	public Item_favsDeleteResponse(String jsonString)
	{
		fromJson(jsonString);
	}

	@Override
	public Item_favsDeleteResponse fromJson(JSONObject jsonObject)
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
			// A failing put is only printed, and the object built up to that point is still
			// returned.
			if (this.result != null) jsonObject.put("result", result);
			if (this.status != null) jsonObject.put("status", status);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Copies only the fields that are non-null in dto, so a freshly constructed dto leaves this
	 * object as it was; a null dto throws NullPointerException.
	 */
	public Item_favsDeleteResponse update(Item_favsDeleteResponse dto)
	{
		if (dto.data != null) this.data = dto.data;
		if (dto.result != null) this.result = dto.result;
		if (dto.status != null) this.status = dto.status;
		return this;
	}
}

/*
 * Carries a reply whose data part is a nested Item_favsListsData object, next to the text fields
 * result and status. fromJson builds that object from the "data" member, and toJson nests the
 * object's own toJson output, so the two classes round-trip together. update merges another reply,
 * and getInstance shares one object.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.Item_favsListsData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表-收藏
 */
public class Item_favsListsResponse extends BaseEntity
{
	public static Item_favsListsResponse instance = null;

	public static Item_favsListsResponse getInstance()
	{
		if (instance == null)
		{
			instance = new Item_favsListsResponse();
		}
		return instance;
	}

	/**
	 * 返回结果
	 */
	public Item_favsListsData data;
	/**
	 * 返回结果(true/false)
	 */
	public String result;

	/**
	 * 信息状态码
	 */
	public String status;

	public Item_favsListsResponse()
	{

	}

	public Item_favsListsResponse(JSONObject jsonObject)
	{
		fromJson(jsonObject);
	}

	public Item_favsListsResponse(String jsonString)
	{
		fromJson(jsonString);
	}

	@Override
	public Item_favsListsResponse fromJson(JSONObject jsonObject)
	{
		if (jsonObject == null)
		{
			return null;
		}

		// Runs even when "data" is missing or is not an object, in which case optJSONObject passes
		// null; a new data object replaces the old one on every non-null call.
		this.data = new Item_favsListsData(jsonObject.optJSONObject("data"));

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

	/**
	 * Takes dto's data object by reference, so both replies then share the same object and see
	 * each other's changes to it.
	 */
	public Item_favsListsResponse update(Item_favsListsResponse dto)
	{
		if (dto.data != null) this.data = dto.data;
		if (dto.result != null) this.result = dto.result;
		if (dto.status != null) this.status = dto.status;
		return this;
	}
}

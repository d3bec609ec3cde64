/*
 * Stores a reply as three strings, data, result and status, converting them from and to JSON. The
 * JSON constructors run fromJson, toJson emits only the non-null fields, and update copies in the
 * fields another reply has set. getInstance returns one shared object made on first use.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加-线下照片
 */
public class Offline_imgAddResponse extends BaseEntity
{
	public static Offline_imgAddResponse instance = null;

	public static Offline_imgAddResponse getInstance()
	{
		if (instance == null)
		{
			instance = new Offline_imgAddResponse();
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

	public Offline_imgAddResponse()
	{

	}

	public Offline_imgAddResponse(JSONObject jsonObject)
	{
		fromJson(jsonObject);
	}

	public Offline_imgAddResponse(String jsonString)
	{
		fromJson(jsonString);
	}

	@Override
	public Offline_imgAddResponse fromJson(JSONObject jsonObject)
	{
		if (jsonObject == null)
		{
			return null;
		}

		// optString turns any value into text, so a "data" that holds a number or an object is
		// kept in its string form, and a missing key gives "".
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

	public Offline_imgAddResponse update(Offline_imgAddResponse dto)
	{
		// Null fields of dto leave the current values in place; for example, a dto with only
		// status "1" changes status alone.
		if (dto.data != null) this.data = dto.data;
		if (dto.result != null) this.result = dto.result;
		if (dto.status != null) this.status = dto.status;
		return this;
	}
}

/*
 * Turns a reply with a nested MessageTable and two text fields, result and status, into fields and
 * back. A JSON constructor or fromJson reads it, and toJson rebuilds it using the table's own
 * toJson. update overlays the non-null fields of another reply, and getInstance gives out one
 * shared object.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.MessageTable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除：消息
 */
public class MessageDeleteResponse extends BaseEntity
{
	public static MessageDeleteResponse instance = null;

	public static MessageDeleteResponse getInstance()
	{
		if (instance == null)
		{
			instance = new MessageDeleteResponse();
		}
		return instance;
	}

	/**
	 * 返回结果
	 */
	public MessageTable data;
	/**
	 * 返回结果(true/false)
	 */
	public String result;

	/**
	 * 信息状态码
	 */
	public String status;

	public MessageDeleteResponse()
	{

	}

	/**
	 * Fills the new object through fromJson and drops its return value, so a null argument just
	 * leaves every field null.
	 */
	public MessageDeleteResponse(JSONObject jsonObject)
	{
		fromJson(jsonObject);
	}

	public MessageDeleteResponse(String jsonString)
	{
		fromJson(jsonString);
	}

	@Override
	public MessageDeleteResponse fromJson(JSONObject jsonObject)
	{
		if (jsonObject == null)
		{
			return null;
		}

		this.data = new MessageTable(jsonObject.optJSONObject("data"));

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
			// data is written as a nested object built by MessageTable.toJson, not as text.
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

	public MessageDeleteResponse update(MessageDeleteResponse dto)
	{
		if (dto.data != null) this.data = dto.data;
		if (dto.result != null) this.result = dto.result;
		if (dto.status != null) this.status = dto.status;
		return this;
	}
}

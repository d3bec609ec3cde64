/*
 * Wraps a reply whose "data" member is parsed into a MessageSystem_message_listData object,
 * alongside the text fields result and status. Parsing goes through fromJson, and output goes
 * through toJson, which nests the data object's own JSON. update merges the non-null fields of a
 * second reply into this one, and getInstance hands every caller the same lazily built object.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.MessageSystem_message_listData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息列表
 */
public class MessageSystem_message_listResponse extends BaseEntity
{
	public static MessageSystem_message_listResponse instance = null;

	public static MessageSystem_message_listResponse getInstance()
	{
		if (instance == null)
		{
			instance = new MessageSystem_message_listResponse();
		}
		return instance;
	}

	/**
	 * 返回结果
	 */
	public MessageSystem_message_listData data;
	/**
	 * 返回结果(true/false)
	 */
	public String result;

	/**
	 * 信息状态码
	 */
	public String status;

	public MessageSystem_message_listResponse()
	{

	}

	public MessageSystem_message_listResponse(JSONObject jsonObject)
	{
		fromJson(jsonObject);
	}

	public MessageSystem_message_listResponse(String jsonString)
	{
		fromJson(jsonString);
	}

	/**
	 * Returns null for a null argument and this otherwise, so calls can be chained; the data
	 * object is rebuilt on every non-null call.
	 */
	@Override
	public MessageSystem_message_listResponse fromJson(JSONObject jsonObject)
	{
		if (jsonObject == null)
		{
			return null;
		}

		this.data = new MessageSystem_message_listData(jsonObject.optJSONObject("data"));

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
			// Errors during put are printed and swallowed, and the caller gets whatever keys were
			// added before the failure.
			e.printStackTrace();
		}
		return jsonObject;
	}

	public MessageSystem_message_listResponse update(MessageSystem_message_listResponse dto)
	{
		if (dto.data != null) this.data = dto.data;
		if (dto.result != null) this.result = dto.result;
		if (dto.status != null) this.status = dto.status;
		return this;
	}
}

/*
 * Wraps a single PageParamsData for JSON parsing, serialisation and merging, plus a lazily created
 * shared instance.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListsRequest extends BaseEntity {

	public static MessageListsRequest instance;

	public static MessageListsRequest getInstance() {
		if (instance == null) {
			instance = new MessageListsRequest();
		}
		return instance;
	}

	public MessageListsRequest() {

	}

	public MessageListsRequest(JSONObject data) {
		fromJson(data);
	}

	public MessageListsRequest(String data) {
		fromJson(data);
	}

	public PageParamsData pageParams;

	@Override
	public MessageListsRequest fromJson(JSONObject data) {
		if (null == data) {
			return null;
		}
		// Replaces pageParams on every non-null parse, passing the nested object or null to
		// PageParamsData's constructor.
		pageParams = new PageParamsData(data.optJSONObject("pageParams"));
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject data = new JSONObject();
		try {
			// Writes the nested value via its own toJson; a JSONException is printed and the
			// possibly empty object returned.
			if (null != pageParams) {
				data.put("pageParams", pageParams.toJson());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public MessageListsRequest update(MessageListsRequest data) {
		// Only a non-null argument value overwrites pageParams, and it is shared by reference.
		if (data.pageParams != null) {
			pageParams = data.pageParams;
		}
		return this;
	}
}

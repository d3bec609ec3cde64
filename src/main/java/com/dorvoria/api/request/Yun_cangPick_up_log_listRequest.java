/*
 * Carries a yun_cang_id string and a nested PageParamsData for a log list request, read from and
 * written to a JSONObject under the keys "yun_cang_id" and "pageParams". The String constructor
 * uses the fromJson(String) overload inherited from BaseEntity, while the other paths use the
 * JSONObject override in this class.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class Yun_cangPick_up_log_listRequest extends BaseEntity {
	public static Yun_cangPick_up_log_listRequest instance;

	public static Yun_cangPick_up_log_listRequest getInstance() {
		if (instance == null) {
			instance = new Yun_cangPick_up_log_listRequest();
		}
		return instance;
	}

	
		public PageParamsData pageParams;
	
		public String yun_cang_id;
	public Yun_cangPick_up_log_listRequest() {
		super();
	}

	public Yun_cangPick_up_log_listRequest(JSONObject json) {
		super();
		fromJson(json);
	}

	public Yun_cangPick_up_log_listRequest(String jsonStr) {
		super();
		fromJson(jsonStr);
	}

	@Override
	public Yun_cangPick_up_log_listRequest fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}
		pageParams = new PageParamsData(json.optJSONObject("pageParams"));	
		if (json.optString("yun_cang_id") != null) {
			yun_cang_id = json.optString("yun_cang_id");
			}
		return this;
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
		if (pageParams != null) {
			json.put("pageParams", pageParams.toJson());
		}
		if (yun_cang_id != null) {
			// This is written as a JSON string even when it holds digits, so a parsed 12 is sent
			// back as "12".
			json.put("yun_cang_id", yun_cang_id);
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Fields that are null in target keep their current values here.
	 */
	public Yun_cangPick_up_log_listRequest update(Yun_cangPick_up_log_listRequest target) {
		if(target.pageParams != null){
			this.pageParams = target.pageParams;
		}
		if (target.yun_cang_id != null) {
			this.yun_cang_id = target.yun_cang_id;
		}
		return this;
	}

	
}

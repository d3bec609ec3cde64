/*
 * Holds four string settings of an offline payment page: an Alipay account and name, an image
 * count and a tip image, mapped to and from an org.json object with matching keys. max_img_count
 * is kept as a string and is not parsed into a number here. fromJson overwrites the fields, toJson
 * writes the non-null ones, and update merges the non-null ones.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserOffline_pay_indexData extends BaseEntity {

	public static UserOffline_pay_indexData instance = null;

	public static UserOffline_pay_indexData getInstance() {
		if (instance == null)
			instance = new UserOffline_pay_indexData();
		return instance;
	}

	public String alipay_account;
	public String alipay_name;
	public String max_img_count;
	public String tip_img;

	public UserOffline_pay_indexData( ) {
		super();
	}

	public UserOffline_pay_indexData( String json ) {
		fromJson(json);
	}

	public UserOffline_pay_indexData(JSONObject json) {
		fromJson(json);
	}

	@Override
	public UserOffline_pay_indexData fromJson( JSONObject json ) {
		// Null input returns null and changes nothing.
		if ( json == null ) { return null; }
		// This check never fails, because optString returns an empty string for an absent key, so
		// a response without "alipay_account" clears the stored account to empty.
		if ( json.optString("alipay_account") != null ) { 
			alipay_account = json.optString("alipay_account");
		}
		if ( json.optString("alipay_name") != null ) { 
			alipay_name = json.optString("alipay_name");
		}
		if ( json.optString("max_img_count") != null ) { 
			max_img_count = json.optString("max_img_count");
		}
		if ( json.optString("tip_img") != null ) { 
			tip_img = json.optString("tip_img");
		}
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject( );
		try {
			if ( alipay_account != null ) { json.put("alipay_account", alipay_account ); }
			if ( alipay_name != null ) { json.put("alipay_name", alipay_name ); }
			if ( max_img_count != null ) { json.put("max_img_count", max_img_count ); }
			if ( tip_img != null ) { json.put("tip_img", tip_img ); }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * data must not be null. Only fields that are non-null in data replace the ones here.
	 */
	public UserOffline_pay_indexData update( UserOffline_pay_indexData data ) {
		if ( data.alipay_account != null ) alipay_account = data.alipay_account;
		if ( data.alipay_name != null ) alipay_name = data.alipay_name;
		if ( data.max_img_count != null ) max_img_count = data.max_img_count;
		if ( data.tip_img != null ) tip_img = data.tip_img;
		return this;
	}
}

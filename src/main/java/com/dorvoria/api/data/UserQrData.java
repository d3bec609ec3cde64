/*
 * Holds a QR image, a tip and a nested Share_infoData under "share_info", mapped to and from an
 * org.json object.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserQrData extends BaseEntity {

	public static UserQrData instance = null;

	public static UserQrData getInstance() {
		if (instance == null)
			instance = new UserQrData();
		return instance;
	}

	public String qr_img;
	public Share_infoData share_info;
	public String tip;

	public UserQrData( ) {
		super();
	}

	public UserQrData( String json ) {
		fromJson(json);
	}

	public UserQrData(JSONObject json) {
		fromJson(json);
	}

	@Override
	public UserQrData fromJson( JSONObject json ) {
		if ( json == null ) { return null; }
		// optString yields an empty string when "qr_img" or "tip" is absent, so both are always
		// set.
		if ( json.optString("qr_img") != null ) { 
			qr_img = json.optString("qr_img");
		}
		// When "share_info" is missing, optJSONObject gives null and the Share_infoData
		// constructor leaves every field null. share_info is then an empty object rather than
		// null, and toJson writes "share_info" as {}.
		share_info = new Share_infoData( json.optJSONObject("share_info") );
		if ( json.optString("tip") != null ) { 
			tip = json.optString("tip");
		}
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject( );
		try {
			if ( qr_img != null ) { json.put("qr_img", qr_img ); }
			if ( share_info != null ) { json.put("share_info", share_info.toJson() ); }
			if ( tip != null ) { json.put("tip", tip ); }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public UserQrData update( UserQrData data ) {
		if ( data.qr_img != null ) qr_img = data.qr_img;
		// Takes data's share_info by reference.
		if ( data.share_info != null ) share_info = data.share_info;
		if ( data.tip != null ) tip = data.tip;
		return this;
	}
}

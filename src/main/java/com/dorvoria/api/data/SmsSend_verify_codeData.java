/*
 * Holds the two string fields of one response, mapped to and from an org.json object with the same
 * keys. update copies over only the fields that are non-null in its argument.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsSend_verify_codeData extends BaseEntity {

	public static SmsSend_verify_codeData instance = null;

	public static SmsSend_verify_codeData getInstance() {
		if (instance == null)
			instance = new SmsSend_verify_codeData();
		return instance;
	}

	public String code;
	public String tele_token;

	public SmsSend_verify_codeData( ) {
		super();
	}

	public SmsSend_verify_codeData( String json ) {
		fromJson(json);
	}

	public SmsSend_verify_codeData(JSONObject json) {
		fromJson(json);
	}

	@Override
	public SmsSend_verify_codeData fromJson( JSONObject json ) {
		if ( json == null ) { return null; }
		// A missing key still passes this test, because optString returns an empty string rather
		// than null, so each parse replaces both fields.
		if ( json.optString("code") != null ) { 
			code = json.optString("code");
		}
		if ( json.optString("tele_token") != null ) { 
			tele_token = json.optString("tele_token");
		}
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject( );
		try {
			// Null fields are left out of the output entirely rather than written as JSON null.
			if ( code != null ) { json.put("code", code ); }
			if ( tele_token != null ) { json.put("tele_token", tele_token ); }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public SmsSend_verify_codeData update( SmsSend_verify_codeData data ) {
		if ( data.code != null ) code = data.code;
		if ( data.tele_token != null ) tele_token = data.tele_token;
		return this;
	}
}

/*
 * Maps one upgrade job's six string fields, including "btn_disable", "total" and "value", to and
 * from an org.json object. All values are kept as strings, so any number in them stays unparsed
 * here. fromJson and toJson use the same key names, so feeding a toJson result back to fromJson
 * restores the same values for the fields that were non-null.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Upgrade_jobData extends BaseEntity {

	public static Upgrade_jobData instance = null;

	public static Upgrade_jobData getInstance() {
		if (instance == null)
			instance = new Upgrade_jobData();
		return instance;
	}

	public String btn_disable;
	public String btn_title;
	public String code;
	public String title;
	public String total;
	public String value;

	public Upgrade_jobData( ) {
		super();
	}

	public Upgrade_jobData( String json ) {
		fromJson(json);
	}

	public Upgrade_jobData(JSONObject json) {
		fromJson(json);
	}

	@Override
	public Upgrade_jobData fromJson( JSONObject json ) {
		// Returns null without touching the fields. The one-argument constructors ignore that
		// result, so they still yield an object.
		if ( json == null ) { return null; }
		// Each test passes even for a missing key, since optString gives an empty string then, so
		// all six fields are overwritten on every parse.
		if ( json.optString("btn_disable") != null ) { 
			btn_disable = json.optString("btn_disable");
		}
		if ( json.optString("btn_title") != null ) { 
			btn_title = json.optString("btn_title");
		}
		if ( json.optString("code") != null ) { 
			code = json.optString("code");
		}
		if ( json.optString("title") != null ) { 
			title = json.optString("title");
		}
		if ( json.optString("total") != null ) { 
			total = json.optString("total");
		}
		if ( json.optString("value") != null ) { 
			value = json.optString("value");
		}
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject( );
		try {
			// Null fields are skipped, so a field parsed as an empty string is written but a field
			// never parsed is not.
			if ( btn_disable != null ) { json.put("btn_disable", btn_disable ); }
			if ( btn_title != null ) { json.put("btn_title", btn_title ); }
			if ( code != null ) { json.put("code", code ); }
			if ( title != null ) { json.put("title", title ); }
			if ( total != null ) { json.put("total", total ); }
			if ( value != null ) { json.put("value", value ); }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public Upgrade_jobData update( Upgrade_jobData data ) {
		if ( data.btn_disable != null ) btn_disable = data.btn_disable;
		if ( data.btn_title != null ) btn_title = data.btn_title;
		if ( data.code != null ) code = data.code;
		if ( data.title != null ) title = data.title;
		if ( data.total != null ) total = data.total;
		if ( data.value != null ) value = data.value;
		return this;
	}
}

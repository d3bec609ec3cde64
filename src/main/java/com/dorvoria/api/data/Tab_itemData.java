/*
 * Maps one tab's code and title to and from an org.json object. QuanListsData builds one of these
 * per "tab_list" element through the no-argument constructor and fromJson.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Tab_itemData extends BaseEntity {

	public static Tab_itemData instance = null;

	public static Tab_itemData getInstance() {
		if (instance == null)
			instance = new Tab_itemData();
		return instance;
	}

	public String code;
	public String title;

	public Tab_itemData( ) {
		super();
	}

	public Tab_itemData( String json ) {
		fromJson(json);
	}

	public Tab_itemData(JSONObject json) {
		fromJson(json);
	}

	@Override
	public Tab_itemData fromJson( JSONObject json ) {
		if ( json == null ) { return null; }
		// optString never returns null here, so an element without "code" or "title" still sets
		// that field, to an empty string.
		if ( json.optString("code") != null ) { 
			code = json.optString("code");
		}
		if ( json.optString("title") != null ) { 
			title = json.optString("title");
		}
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject( );
		try {
			if ( code != null ) { json.put("code", code ); }
			if ( title != null ) { json.put("title", title ); }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Fields that are null in data keep their current value here.
	 */
	public Tab_itemData update( Tab_itemData data ) {
		if ( data.code != null ) code = data.code;
		if ( data.title != null ) title = data.title;
		return this;
	}
}

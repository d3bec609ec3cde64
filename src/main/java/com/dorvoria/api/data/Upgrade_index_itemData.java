/*
 * Reads one upgrade-index entry from an org.json object: nine string fields, a list of strings
 * under "content" and a nested User_levelTable under "user_level". fromJson reads the keys in a
 * fixed order, and only the "content" array is guarded by its own try. toJson writes the same
 * keys, the array always and the other fields only when non-null. update merges another entry
 * field by field and shares its list and level object rather than copying them.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.User_levelTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Upgrade_index_itemData extends BaseEntity {

	public static Upgrade_index_itemData instance = null;

	public static Upgrade_index_itemData getInstance() {
		if (instance == null)
			instance = new Upgrade_index_itemData();
		return instance;
	}

	public String bg;
	public String btn_action;
	public String btn_title;
	public String code;
	/**
	 * Starts empty, so toJson always emits a "content" array, which is empty when nothing was
	 * parsed.
	 */
	public ArrayList<String> content = new ArrayList<>( );
	public String invite_count;
	public String invited_count;
	public String level_id;
	public String title;
	public User_levelTable user_level;

	public Upgrade_index_itemData( ) {
		super();
	}

	public Upgrade_index_itemData( String json ) {
		fromJson(json);
	}

	public Upgrade_index_itemData(JSONObject json) {
		fromJson(json);
	}

	@Override
	public Upgrade_index_itemData fromJson( JSONObject json ) {
		if ( json == null ) { return null; }
		// optString returns an empty string for a missing key, so each of these string tests
		// always passes and every string field is reset on each parse.
		if ( json.optString("bg") != null ) { 
			bg = json.optString("bg");
		}
		if ( json.optString("btn_action") != null ) { 
			btn_action = json.optString("btn_action");
		}
		if ( json.optString("btn_title") != null ) { 
			btn_title = json.optString("btn_title");
		}
		if ( json.optString("code") != null ) { 
			code = json.optString("code");
		}
		// This has its own try, so a bad "content" element still lets the later fields be read.
		// Strings go into a fresh list, so a second parse does not repeat them.
		try {
			JSONArray array = json.optJSONArray("content");
			if ( array != null ) { 
				content = new ArrayList<>( );
				for ( int i = 0; i < array.length(); i ++ ) { 
					// When getString throws at index i, content keeps elements 0 to i-1. For
					// example, a failure at index 2 leaves two strings and drops the rest.
					content.add( array.getString(i) );
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if ( json.optString("invite_count") != null ) { 
			invite_count = json.optString("invite_count");
		}
		if ( json.optString("invited_count") != null ) { 
			invited_count = json.optString("invited_count");
		}
		if ( json.optString("level_id") != null ) { 
			level_id = json.optString("level_id");
		}
		if ( json.optString("title") != null ) { 
			title = json.optString("title");
		}
		// optJSONObject returns null when "user_level" is missing or not an object, yet a new
		// User_levelTable is built either way, so user_level is replaced on every parse.
		user_level = new User_levelTable( json.optJSONObject("user_level") );
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject( );
		try {
			if ( bg != null ) { json.put("bg", bg ); }
			if ( btn_action != null ) { json.put("btn_action", btn_action ); }
			if ( btn_title != null ) { json.put("btn_title", btn_title ); }
			if ( code != null ) { json.put("code", code ); }
			JSONArray content_array = new JSONArray();
			for ( int i = 0; i < content.size(); i ++ ) { 
				content_array.put( content.get(i) );
			}
			json.put("content", content_array );
			if ( invite_count != null ) { json.put("invite_count", invite_count ); }
			if ( invited_count != null ) { json.put("invited_count", invited_count ); }
			if ( level_id != null ) { json.put("level_id", level_id ); }
			if ( title != null ) { json.put("title", title ); }
			if ( user_level != null ) { json.put("user_level", user_level.toJson() ); }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * data must be non-null. content and user_level are taken by reference, so afterwards both
	 * instances share that list and that level object.
	 */
	public Upgrade_index_itemData update( Upgrade_index_itemData data ) {
		if ( data.bg != null ) bg = data.bg;
		if ( data.btn_action != null ) btn_action = data.btn_action;
		if ( data.btn_title != null ) btn_title = data.btn_title;
		if ( data.code != null ) code = data.code;
		if ( data.content != null ) content = data.content;
		if ( data.invite_count != null ) invite_count = data.invite_count;
		if ( data.invited_count != null ) invited_count = data.invited_count;
		if ( data.level_id != null ) level_id = data.level_id;
		if ( data.title != null ) title = data.title;
		if ( data.user_level != null ) user_level = data.user_level;
		return this;
	}
}

/*
 * Holds two strings and a list of User_levelTable levels, parsed from and written to an org.json
 * object. fromJson reads the strings first, then reads the "user_level_list" array inside a try,
 * so a bad element stops only the level loop. toJson writes the strings when they are non-null and
 * writes the list always. update merges another instance and takes its list by reference.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.User_levelTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAgent_apply_indexData extends BaseEntity {

	public static UserAgent_apply_indexData instance = null;

	public static UserAgent_apply_indexData getInstance() {
		if (instance == null)
			instance = new UserAgent_apply_indexData();
		return instance;
	}

	public String img_max;
	public String password_tip;
	/**
	 * Starts empty, and fromJson only ever replaces it with a new list. toJson relies on that when
	 * it calls size().
	 */
	public ArrayList<User_levelTable> user_level_list = new ArrayList<>( );

	public UserAgent_apply_indexData( ) {
		super();
	}

	public UserAgent_apply_indexData( String json ) {
		fromJson(json);
	}

	public UserAgent_apply_indexData(JSONObject json) {
		fromJson(json);
	}

	@Override
	public UserAgent_apply_indexData fromJson( JSONObject json ) {
		if ( json == null ) { return null; }
		// optString gives an empty string for a missing key, so both strings are set on every
		// parse.
		if ( json.optString("img_max") != null ) { 
			img_max = json.optString("img_max");
		}
		if ( json.optString("password_tip") != null ) { 
			password_tip = json.optString("password_tip");
		}
		// Levels go into a fresh list, so a second parse does not duplicate them. A non-object
		// element ends the loop but keeps the levels already read.
		try {
			// A missing or non-array "user_level_list" makes optJSONArray return null, and the
			// levels already held stay.
			JSONArray array = json.optJSONArray("user_level_list");
			if ( array != null ) { 
				user_level_list = new ArrayList<>( );
				for ( int i = 0; i < array.length(); i ++ ) { 
					JSONObject obj = array.getJSONObject(i);
					User_levelTable info = new User_levelTable();
					info.fromJson(obj);
					user_level_list.add( info );
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject( );
		try {
			if ( img_max != null ) { json.put("img_max", img_max ); }
			if ( password_tip != null ) { json.put("password_tip", password_tip ); }
			JSONArray user_level_list_array = new JSONArray();
			for ( int i = 0; i < user_level_list.size(); i ++ ) { 
				user_level_list_array.put( user_level_list.get(i).toJson() );
			}
			json.put("user_level_list", user_level_list_array );
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public UserAgent_apply_indexData update( UserAgent_apply_indexData data ) {
		if ( data.img_max != null ) img_max = data.img_max;
		if ( data.password_tip != null ) password_tip = data.password_tip;
		if ( data.user_level_list != null ) user_level_list = data.user_level_list;
		return this;
	}
}

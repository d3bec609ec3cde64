/*
 * Holds a list of LinkData entries under "content_list", read from and written to an org.json
 * object. fromJson replaces the list only when the key holds an array. toJson always writes the
 * array, which is empty when the list is empty. update takes the other instance's list by
 * reference.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRegister_confirmData extends BaseEntity {

	public static UserRegister_confirmData instance = null;

	public static UserRegister_confirmData getInstance() {
		if (instance == null)
			instance = new UserRegister_confirmData();
		return instance;
	}

	/**
	 * Starts empty, so toJson can iterate it even when nothing was parsed.
	 */
	public ArrayList<LinkData> content_list = new ArrayList<>( );

	public UserRegister_confirmData( ) {
		super();
	}

	public UserRegister_confirmData( String json ) {
		fromJson(json);
	}

	public UserRegister_confirmData(JSONObject json) {
		fromJson(json);
	}

	@Override
	public UserRegister_confirmData fromJson( JSONObject json ) {
		// Entries go into a fresh list, so a second parse into one object does not repeat them.
		// A non-object element throws and ends the loop, keeping the entries already read.
		if ( json == null ) { return null; }
		try {
			// If "content_list" is missing or not an array, optJSONArray returns null and the
			// existing entries remain, so a response without the key keeps the previous list.
			JSONArray array = json.optJSONArray("content_list");
			if ( array != null ) { 
				content_list = new ArrayList<>( );
				for ( int i = 0; i < array.length(); i ++ ) { 
					JSONObject obj = array.getJSONObject(i);
					LinkData info = new LinkData();
					info.fromJson(obj);
					content_list.add( info );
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
			JSONArray content_list_array = new JSONArray();
			for ( int i = 0; i < content_list.size(); i ++ ) { 
				content_list_array.put( content_list.get(i).toJson() );
			}
			json.put("content_list", content_list_array );
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public UserRegister_confirmData update( UserRegister_confirmData data ) {
		if ( data.content_list != null ) content_list = data.content_list;
		return this;
	}
}

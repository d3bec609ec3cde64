/*
 * Carries four string fields parsed from and written to an org.json object. fromJson sets each
 * field, toJson writes only the non-null ones, and update merges the non-null fields of another
 * instance.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Share_infoData extends BaseEntity {

	public static Share_infoData instance = null;

	public static Share_infoData getInstance() {
		if (instance == null)
			instance = new Share_infoData();
		return instance;
	}

	public String content;
	public String img;
	public String title;
	public String url;

	public Share_infoData( ) {
		super();
	}

	public Share_infoData( String json ) {
		fromJson(json);
	}

	public Share_infoData(JSONObject json) {
		fromJson(json);
	}

	@Override
	public Share_infoData fromJson( JSONObject json ) {
		// On null input it returns null and leaves the fields untouched, so the constructor given
		// null yields an object whose fields are all null.
		if ( json == null ) { return null; }
		// optString returns an empty string for a missing key, so this test always passes and an
		// absent key overwrites the field with an empty string.
		if ( json.optString("content") != null ) { 
			content = json.optString("content");
		}
		if ( json.optString("img") != null ) { 
			img = json.optString("img");
		}
		if ( json.optString("title") != null ) { 
			title = json.optString("title");
		}
		if ( json.optString("url") != null ) { 
			url = json.optString("url");
		}
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject( );
		try {
			if ( content != null ) { json.put("content", content ); }
			if ( img != null ) { json.put("img", img ); }
			if ( title != null ) { json.put("title", title ); }
			if ( url != null ) { json.put("url", url ); }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public Share_infoData update( Share_infoData data ) {
		if ( data.content != null ) content = data.content;
		if ( data.img != null ) img = data.img;
		if ( data.title != null ) title = data.title;
		if ( data.url != null ) url = data.url;
		return this;
	}
}

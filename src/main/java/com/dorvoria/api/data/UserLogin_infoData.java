/*
 * Wraps a single nested Ad_appTable under the "ad" key, parsed from and written to an org.json
 * object.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.Ad_appTable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLogin_infoData extends BaseEntity {

	public static UserLogin_infoData instance = null;

	public static UserLogin_infoData getInstance() {
		if (instance == null)
			instance = new UserLogin_infoData();
		return instance;
	}

	public Ad_appTable ad;

	public UserLogin_infoData( ) {
		super();
	}

	public UserLogin_infoData( String json ) {
		fromJson(json);
	}

	public UserLogin_infoData(JSONObject json) {
		fromJson(json);
	}

	@Override
	public UserLogin_infoData fromJson( JSONObject json ) {
		if ( json == null ) { return null; }
		// optJSONObject returns null for a missing or non-object "ad", but an Ad_appTable is still
		// built from it, so ad is replaced on every parse.
		ad = new Ad_appTable( json.optJSONObject("ad") );
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject( );
		try {
			if ( ad != null ) { json.put("ad", ad.toJson() ); }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public UserLogin_infoData update( UserLogin_infoData data ) {
		// Shares data's ad object rather than copying it.
		if ( data.ad != null ) ad = data.ad;
		return this;
	}
}

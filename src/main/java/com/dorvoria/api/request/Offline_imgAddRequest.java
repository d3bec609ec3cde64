/*
 * Carries an image value and an offline payment id for an upload request, mapping both string
 * fields to and from JSON. toJson leaves out null fields, and update copies only the non-null
 * fields of the other request.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Offline_imgAddRequest extends BaseEntity {

	public static Offline_imgAddRequest instance;

	public String img;/*图片*/
	public String offline_id;/*线下支付id*/

	public Offline_imgAddRequest(){
	
	}
	
	public Offline_imgAddRequest(JSONObject e){
		fromJson(e);		
	}

	public Offline_imgAddRequest(String e){
		fromJson(e);		
	}

	public static Offline_imgAddRequest getInstance(){
		if( instance == null )
			instance = new Offline_imgAddRequest();
		return instance;
	}

	@Override
	public Offline_imgAddRequest fromJson(JSONObject obj) {
		if( obj == null ) return null;
		
						// optString returns an empty string for a missing key, so the null check
						// always passes and img is set to an empty string rather than kept.
						if( obj.optString("img") != null ) img = obj.optString("img");								

						if( obj.optString("offline_id") != null ) offline_id = obj.optString("offline_id");								

		return this;
	}

	@Override
	public JSONObject toJson() {

		JSONObject json = new JSONObject();
		try {

			if( img != null ) json.put("img", img);								

			if( offline_id != null ) json.put("offline_id", offline_id);								
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * other must not be null; each field is copied only when other's value is non-null.
	 */
	public Offline_imgAddRequest update(Offline_imgAddRequest other){
		
							if( other.img != null ) img = other.img;				

							if( other.offline_id != null ) offline_id = other.offline_id;				

		return this;
	}

}

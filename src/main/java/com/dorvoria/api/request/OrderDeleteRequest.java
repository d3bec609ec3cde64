/*
 * Holds the order id for a delete request, with JSON conversion, a null-skipping merge, and a
 * shared instance from getInstance.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDeleteRequest extends BaseEntity {

	public static OrderDeleteRequest instance;

	public String id;

	public OrderDeleteRequest(){
	
	}
	
	public OrderDeleteRequest(JSONObject e){
		fromJson(e);		
	}

	public OrderDeleteRequest(String e){
		fromJson(e);		
	}

	public static OrderDeleteRequest getInstance(){
		if( instance == null )
			instance = new OrderDeleteRequest();
		return instance;
	}

	@Override
	public OrderDeleteRequest fromJson(JSONObject obj) {
		// A null object makes this return null rather than this, and the id stays unchanged.
		if( obj == null ) return null;
		
						if( obj.optString("id") != null ) id = obj.optString("id");								

		return this;
	}

	@Override
	public JSONObject toJson() {

		JSONObject json = new JSONObject();
		try {

			if( id != null ) json.put("id", id);								
			
		} catch (JSONException e) {
			// The exception is only printed, and the JSON built so far is returned.
			e.printStackTrace();
		}
		return json;
	}

	public OrderDeleteRequest update(OrderDeleteRequest other){
		
							if( other.id != null ) id = other.id;				

		return this;
	}

}

/*
 * Holds the order id used to fetch one order, reads it from and writes it to JSON, and merges it
 * from another request only when that id is non-null.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderGetRequest extends BaseEntity {

	public static OrderGetRequest instance;

	public String id;/*订单id*/

	public OrderGetRequest(){
	
	}
	
	public OrderGetRequest(JSONObject e){
		fromJson(e);		
	}

	public OrderGetRequest(String e){
		fromJson(e);		
	}

	public static OrderGetRequest getInstance(){
		if( instance == null )
			instance = new OrderGetRequest();
		return instance;
	}

	@Override
	public OrderGetRequest fromJson(JSONObject obj) {
		if( obj == null ) return null;
		
						// optString returns the string form of a numeric id, so the field always
						// holds text.
						if( obj.optString("id") != null ) id = obj.optString("id");								

		return this;
	}

	@Override
	public JSONObject toJson() {

		JSONObject json = new JSONObject();
		try {

			if( id != null ) json.put("id", id);								
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public OrderGetRequest update(OrderGetRequest other){
		
							// other must be non-null, or this line throws a NullPointerException.
							if( other.id != null ) id = other.id;				

		return this;
	}

}

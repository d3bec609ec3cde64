/*
 * Wraps a single order id for a cancel request and converts it to and from a JSONObject. update
 * copies the id from another request when that id is non-null, and getInstance returns one shared
 * object that is created on first use.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCancelRequest extends BaseEntity {

	public static OrderCancelRequest instance;

	public String id;/*订单id*/

	public OrderCancelRequest(){
	
	}
	
	public OrderCancelRequest(JSONObject e){
		fromJson(e);		
	}

	public OrderCancelRequest(String e){
		fromJson(e);		
	}

	public static OrderCancelRequest getInstance(){
		if( instance == null )
			instance = new OrderCancelRequest();
		return instance;
	}

	@Override
	public OrderCancelRequest fromJson(JSONObject obj) {
		if( obj == null ) return null;
		
						// A missing key yields an empty string from optString, which replaces any
						// earlier id.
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

	public OrderCancelRequest update(OrderCancelRequest other){
		
							if( other.id != null ) id = other.id;				

		return this;
	}

}

/*
 * Holds the order id for a refund request, reads it from and writes it to JSON, and merges it from
 * another request only when that id is non-null.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderRefundRequest extends BaseEntity {

	public static OrderRefundRequest instance;

	public String id;/*订单id*/

	public OrderRefundRequest(){
	
	}
	
	public OrderRefundRequest(JSONObject e){
		fromJson(e);		
	}

	public OrderRefundRequest(String e){
		fromJson(e);		
	}

	public static OrderRefundRequest getInstance(){
		if( instance == null )
			instance = new OrderRefundRequest();
		return instance;
	}

	@Override
	public OrderRefundRequest fromJson(JSONObject obj) {
		// Returns null for a null object, leaving id unchanged.
		if( obj == null ) return null;
		
						// optString returns an empty string for a missing key, so id then becomes
						// empty rather than null.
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

	public OrderRefundRequest update(OrderRefundRequest other){
		
							// Throws a NullPointerException if other is null; a null id in other
							// keeps the current one.
							if( other.id != null ) id = other.id;				

		return this;
	}

}

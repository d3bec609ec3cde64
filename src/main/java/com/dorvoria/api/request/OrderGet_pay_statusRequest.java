/*
 * Holds the sn value used to query payment status, converts it to and from JSON, and merges it
 * from another request when that value is non-null.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderGet_pay_statusRequest extends BaseEntity {

	public static OrderGet_pay_statusRequest instance;

	public String sn;

	public OrderGet_pay_statusRequest(){
	
	}
	
	public OrderGet_pay_statusRequest(JSONObject e){
		fromJson(e);		
	}

	public OrderGet_pay_statusRequest(String e){
		fromJson(e);		
	}

	public static OrderGet_pay_statusRequest getInstance(){
		if( instance == null )
			instance = new OrderGet_pay_statusRequest();
		return instance;
	}

	@Override
	public OrderGet_pay_statusRequest fromJson(JSONObject obj) {
		if( obj == null ) return null;
		
						// A missing sn key gives an empty string from optString, which replaces
						// the earlier value.
						if( obj.optString("sn") != null ) sn = obj.optString("sn");								

		return this;
	}

	@Override
	public JSONObject toJson() {

		JSONObject json = new JSONObject();
		try {

			// Leaving sn null produces an empty JSON object.
			if( sn != null ) json.put("sn", sn);								
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public OrderGet_pay_statusRequest update(OrderGet_pay_statusRequest other){
		
							// Throws a NullPointerException if other is null.
							if( other.sn != null ) sn = other.sn;				

		return this;
	}

}

/*
 * Holds the order id sent to confirm receipt, converts it to and from JSON, and merges in another
 * request's id, keeping the current id when the other one is null.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderConfirm_receiveRequest extends BaseEntity {

	public static OrderConfirm_receiveRequest instance;

	public String id;

	public OrderConfirm_receiveRequest(){
	
	}
	
	public OrderConfirm_receiveRequest(JSONObject e){
		fromJson(e);		
	}

	public OrderConfirm_receiveRequest(String e){
		fromJson(e);		
	}

	public static OrderConfirm_receiveRequest getInstance(){
		// Created on the first call; after that, every caller gets and changes the same object.
		if( instance == null )
			instance = new OrderConfirm_receiveRequest();
		return instance;
	}

	@Override
	public OrderConfirm_receiveRequest fromJson(JSONObject obj) {
		if( obj == null ) return null;
		
						if( obj.optString("id") != null ) id = obj.optString("id");								

		return this;
	}

	@Override
	public JSONObject toJson() {

		JSONObject json = new JSONObject();
		try {

			// A null id produces an empty JSON object with no id key.
			if( id != null ) json.put("id", id);								
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public OrderConfirm_receiveRequest update(OrderConfirm_receiveRequest other){
		
							if( other.id != null ) id = other.id;				

		return this;
	}

}

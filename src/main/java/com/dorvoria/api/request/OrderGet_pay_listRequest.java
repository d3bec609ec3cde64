/*
 * Holds an order id and a scene value for the payment-list request and maps both to and from JSON.
 * Null fields are left out of toJson and are skipped by update, and getInstance hands back one
 * shared object.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderGet_pay_listRequest extends BaseEntity {

	public static OrderGet_pay_listRequest instance;

	public String order_id;
	public String scene;

	public OrderGet_pay_listRequest(){
	
	}
	
	public OrderGet_pay_listRequest(JSONObject e){
		fromJson(e);		
	}

	public OrderGet_pay_listRequest(String e){
		fromJson(e);		
	}

	public static OrderGet_pay_listRequest getInstance(){
		if( instance == null )
			instance = new OrderGet_pay_listRequest();
		return instance;
	}

	@Override
	public OrderGet_pay_listRequest fromJson(JSONObject obj) {
		if( obj == null ) return null;
		
						// A key missing from obj makes optString return an empty string, so the
						// field is overwritten with it.
						if( obj.optString("order_id") != null ) order_id = obj.optString("order_id");								

						if( obj.optString("scene") != null ) scene = obj.optString("scene");								

		return this;
	}

	@Override
	public JSONObject toJson() {

		JSONObject json = new JSONObject();
		try {

			// Keys are written only for non-null fields, so a request with only order_id set sends
			// just that one key.
			if( order_id != null ) json.put("order_id", order_id);								

			if( scene != null ) json.put("scene", scene);								
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public OrderGet_pay_listRequest update(OrderGet_pay_listRequest other){
		
							// Each field is merged on its own, so other can change scene while
							// this object keeps its order_id.
							if( other.order_id != null ) order_id = other.order_id;				

							if( other.scene != null ) scene = other.scene;				

		return this;
	}

}

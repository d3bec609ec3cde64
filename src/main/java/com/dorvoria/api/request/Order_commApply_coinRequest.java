/*
 * Carries one order_comm string for a request, converts it to and from a JSONObject, and merges
 * another instance's value through update. getInstance returns one lazily created shared object
 * whose value stays set for later callers.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Order_commApply_coinRequest extends BaseEntity{
    
    public static Order_commApply_coinRequest instance;
	
	public String order_comm;
	
	/**
	 * Builds the shared object only on the first call.
	 */
	public static Order_commApply_coinRequest getInstance( ) {
    	if (null == instance) {
    		instance = new Order_commApply_coinRequest();
    	}
        return instance;
    }
	
	public Order_commApply_coinRequest() {
	}
	
    public Order_commApply_coinRequest(final JSONObject jsonRequest) {
    	super();
		fromJson(jsonRequest);
	}
	
    public  Order_commApply_coinRequest(final String jsonString) {
    	super();
		fromJson(jsonString);
	}

	@Override
	public  Order_commApply_coinRequest fromJson(final JSONObject jsonObject) {
		if (jsonObject == null)
			return null;

		// A missing key gives an empty string from optString, so order_comm is overwritten with
		// empty rather than left as it was.
		if (jsonObject.optString("order_comm") != null) {
			this.order_comm = jsonObject.optString("order_comm");
		}
		return this;
	}

	@Override
	public JSONObject toJson() {
		final JSONObject jsonObject = new JSONObject();
        try {	
        	if(this.order_comm!=null){
        		jsonObject.put("order_comm", this.order_comm);
        	}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	
	public  Order_commApply_coinRequest update( Order_commApply_coinRequest bean) {
    	// A null order_comm in bean leaves this object's value in place.
    	if(bean.order_comm!=null){
    		this.order_comm=bean.order_comm;
    	}
		return this;
    }
}

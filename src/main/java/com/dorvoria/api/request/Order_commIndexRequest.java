/*
 * A request with no fields: toJson always returns an empty JSONObject, and fromJson and update
 * only return this object. getInstance lazily creates one shared object.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONObject;

public class Order_commIndexRequest extends BaseEntity{
    
    public static Order_commIndexRequest instance;
	
	public static Order_commIndexRequest getInstance( ) {
    	if (null == instance) {
    		instance = new Order_commIndexRequest();
    	}
        return instance;
    }
	
	public Order_commIndexRequest() {
	}
	
    public Order_commIndexRequest(final JSONObject jsonRequest) {
    	super();
		fromJson(jsonRequest);
	}
	
    public  Order_commIndexRequest(final String jsonString) {
    	super();
		fromJson(jsonString);
	}

	/**
	 * A new, empty object is built on each call.
	 */
	@Override
	public JSONObject toJson() {
		final JSONObject jsonObject = new JSONObject();
		return jsonObject;
	}

	@Override
	public  Order_commIndexRequest fromJson(final JSONObject jsonObject) {
		// Null input returns null; any other input leaves the object as it is.
		if (jsonObject == null)
			return null;

		return this;
	}

	public  Order_commIndexRequest update( Order_commIndexRequest bean) {
		return this;
    }
}

/*
 * Holds an order id, paging parameters and a scene for an order item list request, converting them
 * to and from JSONObjects. fromJson reads all three keys, toJson writes only non-null fields, and
 * update merges another instance's non-null values. getInstance returns one lazily created shared
 * object.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class Order_itemListsRequest extends BaseEntity{
    
    public static Order_itemListsRequest instance;
	
	public String order_id;
	
	public PageParamsData pageParams;
	public String scene;
    
    public static Order_itemListsRequest getInstance( ) {
    	if (null == instance) {
    		instance = new Order_itemListsRequest();
    	}
        return instance;
    }
	
    public  Order_itemListsRequest() {
    }

	public  Order_itemListsRequest(final JSONObject jsonObject) {
		super();
		fromJson(jsonObject);
	}
	
	public  Order_itemListsRequest(final String jsonString) {
		super();
		fromJson(jsonString);
	}

	@Override
	public  Order_itemListsRequest fromJson(final JSONObject jsonObject) {
		// Null input returns null and leaves the fields unchanged.
		if (jsonObject == null)
			return null;

		// A missing key gives an empty string from optString, so order_id and scene are set to
		// empty rather than kept.
		if (jsonObject.optString("order_id") != null) {
			this.order_id = jsonObject.optString("order_id");
		}
		// Always replaced with a new PageParamsData; optJSONObject passes null to it when
		// pageParams is absent or not an object.
		this.pageParams = new PageParamsData(jsonObject.optJSONObject("pageParams"));
		if (jsonObject.optString("scene") != null) {
			this.scene = jsonObject.optString("scene");
		}
		return this;
	}

	@Override
	public JSONObject toJson() {
		 
		final JSONObject jsonObject = new JSONObject();
        try {
        	if(this.order_id!=null){
        		jsonObject.put("order_id", this.order_id);
        	}
        	if(this.pageParams!=null){
        		jsonObject.put("pageParams", this.pageParams.toJson());
        	}
        	if(this.scene!=null){
        		jsonObject.put("scene", this.scene);
        	}
 		} catch (JSONException e) {
 			e.printStackTrace();
 		}
 		return jsonObject;
	}
	
	/**
	 * pageParams is taken by reference, so this object and bean then share it.
	 */
	public  Order_itemListsRequest update( Order_itemListsRequest bean) {
    	if(bean.order_id!=null){
    		this.order_id=bean.order_id;
    	}
    	if(bean.pageParams!=null){
    		this.pageParams=bean.pageParams;
    	}
    	if(bean.scene!=null){
    		this.scene=bean.scene;
    	}
		return this;
    }
}

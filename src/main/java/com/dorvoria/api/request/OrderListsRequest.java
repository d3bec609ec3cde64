/*
 * Collects the filters for an order listing request: keywords, paging parameters, scene, and
 * status. fromJson reads all four keys, toJson writes the non-null ones with pageParams nested as
 * its own object, and update overlays the non-null fields of another request. getInstance returns
 * one shared object, so filters set by one caller remain for the next.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListsRequest extends BaseEntity {

	public static OrderListsRequest instance;

	public String keywords;/*关键词*/
	public PageParamsData pageParams;/*分页*/
	public String scene;
	public String status;/*订单状态*/

	public OrderListsRequest(){
	
	}
	
	public OrderListsRequest(JSONObject e){
		fromJson(e);		
	}

	public OrderListsRequest(String e){
		fromJson(e);		
	}

	public static OrderListsRequest getInstance(){
		if( instance == null )
			instance = new OrderListsRequest();
		return instance;
	}

	@Override
	public OrderListsRequest fromJson(JSONObject obj) {
		if( obj == null ) return null;
		
								// Each string key missing from obj becomes an empty string,
								// because optString does not return null for absent keys.
								if( obj.optString("keywords") != null ) keywords = obj.optString("keywords");							
													// pageParams is always rebuilt, even without the
													// key; PageParamsData then receives null from
													// optJSONObject.
													pageParams = new PageParamsData( obj.optJSONObject("pageParams") );		
								if( obj.optString("scene") != null ) scene = obj.optString("scene");							
								if( obj.optString("status") != null ) status = obj.optString("status");							

		return this;
	}

	@Override
	public JSONObject toJson() {

		JSONObject json = new JSONObject();
		try {

			if( keywords != null ) json.put("keywords", keywords);							
			// The nested value is whatever PageParamsData.toJson produces for the current paging
			// object.
			if( pageParams != null ) json.put("pageParams", pageParams.toJson() );		
			if( scene != null ) json.put("scene", scene);							
			if( status != null ) json.put("status", status);							
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public OrderListsRequest update(OrderListsRequest other){
		
									if( other.keywords != null ) keywords = other.keywords;			
									// pageParams is shared by reference with other, not copied.
									if( other.pageParams != null ) pageParams = other.pageParams;				
									if( other.scene != null ) scene = other.scene;			
									if( other.status != null ) status = other.status;			

		return this;
	}

}

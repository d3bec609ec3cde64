/*
 * Holds the paging parameters for a message listing request and converts them to and from org.json
 * objects. fromJson fills the fields from a JSONObject, toJson writes them back, and update merges
 * another instance in. getInstance hands out one shared object that keeps whatever was last set on
 * it.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageSystem_message_listRequest extends BaseEntity {

	public static MessageSystem_message_listRequest instance;

	public PageParamsData pageParams;/*分页*/

	public MessageSystem_message_listRequest(){
	
	}
	
	public MessageSystem_message_listRequest(JSONObject e){
		fromJson(e);		
	}

	public MessageSystem_message_listRequest(String e){
		fromJson(e);		
	}

	/**
	 * The shared object is created on the first call, and every later caller gets that same
	 * object.
	 */
	public static MessageSystem_message_listRequest getInstance(){
		if( instance == null )
			instance = new MessageSystem_message_listRequest();
		return instance;
	}

	@Override
	public MessageSystem_message_listRequest fromJson(JSONObject obj) {
		// A null object leaves the fields untouched and returns null instead of this, so chained
		// calls need a null check.
		if( obj == null ) return null;
		
													// pageParams is replaced by a new PageParamsData
													// even when the key is absent, in which case
													// optJSONObject passes null to it.
													pageParams = new PageParamsData( obj.optJSONObject("pageParams") );		

		return this;
	}

	@Override
	public JSONObject toJson() {

		JSONObject json = new JSONObject();
		try {

			if( pageParams != null ) json.put("pageParams", pageParams.toJson() );		
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public MessageSystem_message_listRequest update(MessageSystem_message_listRequest other){
		
									if( other.pageParams != null ) pageParams = other.pageParams;				

		return this;
	}

}

package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONObject;

/**
 * A request with no fields: toJson returns an empty JSONObject, and fromJson and update return
 * this object unchanged. getInstance lazily creates one shared object.
 */
public class PublicGet_agent_listRequest extends BaseEntity{
    
    public static PublicGet_agent_listRequest instance;
    
    public static PublicGet_agent_listRequest getInstance( ) {
    	if (null == instance) {
    		instance = new PublicGet_agent_listRequest();
    	}
        return instance;
    }
    
    public  PublicGet_agent_listRequest() {
    }

	public  PublicGet_agent_listRequest(final JSONObject jsonObject) {
		super();
		fromJson(jsonObject);
	}
	
	public  PublicGet_agent_listRequest(final String jsonString) {
		super();
		fromJson(jsonString);
	}
	
	/**
	 * Each call builds a new, empty object.
	 */
	@Override
	public JSONObject toJson() {
		 
		final JSONObject jsonObject = new JSONObject();
 		return jsonObject;
	}

	@Override
	public  PublicGet_agent_listRequest fromJson(final JSONObject jsonObject) {
		// Null input returns null; any other input leaves the object as it is.
		if (jsonObject == null)
			return null;

		return this;
	}

	public  PublicGet_agent_listRequest update( PublicGet_agent_listRequest bean) {
		return this;
    }
}

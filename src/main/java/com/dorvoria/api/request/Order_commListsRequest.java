package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds paging parameters and a scene string for a list request and converts them to and from
 * JSONObjects. update merges another instance's non-null fields, and getInstance returns one
 * lazily created shared object.
 */
public class Order_commListsRequest extends BaseEntity{
    
    public static Order_commListsRequest instance;
	
	public PageParamsData pageParams;
	
	public String scene;
	
	public static Order_commListsRequest getInstance( ) {
    	if (null == instance) {
    		instance = new Order_commListsRequest();
    	}
        return instance;
    }
	
    public  Order_commListsRequest() {
    }
    
    public  Order_commListsRequest(final String jsonString) {
    	super();
		fromJson(jsonString);
	}

	public  Order_commListsRequest(final JSONObject jsonObject) {
		super();
		fromJson(jsonObject);
	}

	@Override
	public  Order_commListsRequest fromJson(final JSONObject jsonObject) {
		if (jsonObject == null)
			return null;

		// Always replaced with a new PageParamsData; when pageParams is absent or not an object,
		// optJSONObject passes null to its constructor.
		this.pageParams = new PageParamsData(jsonObject.optJSONObject("pageParams"));
		// optString gives an empty string for a missing key, so scene is then set to empty.
		if (jsonObject.optString("scene") != null) {
			this.scene = jsonObject.optString("scene");
		}
		return this;
	}

	@Override
	public JSONObject toJson() {
		final JSONObject jsonObject = new JSONObject();
        try {		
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
	 * pageParams is shared by reference with bean after the copy, not duplicated.
	 */
	public  Order_commListsRequest update( Order_commListsRequest bean) {
    	if(bean.pageParams!=null){
    		this.pageParams=bean.pageParams;
    	}
    	if(bean.scene!=null){
    		this.scene=bean.scene;
    	}
		return this;
    }
}

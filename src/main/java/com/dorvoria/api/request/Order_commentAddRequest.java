package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a comment, its extra info and an order id, converting them to and from a JSONObject.
 * fromJson reads all three keys, toJson writes only the non-null ones, and update merges another
 * instance's non-null values. getInstance returns one lazily created shared object whose values
 * persist between callers.
 */
public class Order_commentAddRequest extends BaseEntity{
    
    public static Order_commentAddRequest instance;
	
	public String comment;
	
	public String comment_info;
	
	public String order_id;
	
	public static Order_commentAddRequest getInstance( ) {
    	if (null == instance) {
    		instance = new Order_commentAddRequest();
    	}
        return instance;
    }
	
	public Order_commentAddRequest() {
	}
	
    public Order_commentAddRequest(final JSONObject jsonRequest) {
    	super();
		fromJson(jsonRequest);
	}
	
    public  Order_commentAddRequest(final String jsonString) {
    	super();
		fromJson(jsonString);
	}

	@Override
	public  Order_commentAddRequest fromJson(final JSONObject jsonObject) {
		// Null input returns null without touching the fields; the constructors ignore that
		// result.
		if (jsonObject == null)
			return null;

		// optString yields an empty string for an absent key, so each of the three fields is
		// overwritten on every parse, with empty when the key is missing.
		if (jsonObject.optString("comment") != null) {
			this.comment = jsonObject.optString("comment");
		}
		if (jsonObject.optString("comment_info") != null) {
			this.comment_info = jsonObject.optString("comment_info");
		}
		if (jsonObject.optString("order_id") != null) {
			this.order_id = jsonObject.optString("order_id");
		}
		return this;
	}

	@Override
	public JSONObject toJson() {
		// A fresh object gives an empty JSONObject, since all three fields start null.
		final JSONObject jsonObject = new JSONObject();
        try {
			if(this.comment!=null){
				jsonObject.put("comment", this.comment);
			}
			if(this.comment_info!=null){
				jsonObject.put("comment_info", this.comment_info);
			}
			if(this.order_id!=null){
				jsonObject.put("order_id", this.order_id);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	
	/**
	 * Only non-null fields of bean replace this object's values.
	 */
	public  Order_commentAddRequest update( Order_commentAddRequest bean) {
    	if(bean.comment!=null){
    		this.comment=bean.comment;
    	}
    	if(bean.comment_info!=null){
    		this.comment_info=bean.comment_info;
    	}
    	if(bean.order_id!=null){
    		this.order_id=bean.order_id;
    	}
		return this;
    }
}

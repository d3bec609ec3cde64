/*
 * Holds the fields of an order request built from cart entries: cart ids, a single cart item, a
 * list of cart items, plus coupon id, remark, type and address id. fromJson fills them from a
 * JSONObject, toJson writes them out, and update overlays another instance's non-null fields.
 * getInstance returns one lazily created shared object whose values carry over between callers.
 * Errors while reading either list are printed and swallowed, and parsing goes on to the other
 * fields.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.CartTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Order_extraAdd_welfare_itemRequest extends BaseEntity{
    
    /**
     * Null until the first call to getInstance.
     */
    public static Order_extraAdd_welfare_itemRequest instance;
	
	/**
	 * Initialised empty so toJson can iterate it on a fresh object.
	 */
	public ArrayList<String> cart_id_list=new ArrayList<String>();
	
	public CartTable cart_item;
	
	public ArrayList<CartTable> cart_item_list=new ArrayList<CartTable>();
	
	public String quan_id;
	
	public String remark;
	
	public String type;
	
	public String user_address_id;
	
	/**
	 * Creates the shared object on first use and returns that same object afterwards.
	 */
	public static Order_extraAdd_welfare_itemRequest getInstance( ) {
    	if (null == instance) {
    		instance = new Order_extraAdd_welfare_itemRequest();
    	}
        return instance;
    }
	
	public Order_extraAdd_welfare_itemRequest() {
	}
	
    public Order_extraAdd_welfare_itemRequest(final JSONObject jsonRequest) {
    	super();
		fromJson(jsonRequest);
	}
	
    public  Order_extraAdd_welfare_itemRequest(final String jsonString) {
    	super();
		fromJson(jsonString);
	}
    
    @Override
	public Order_extraAdd_welfare_itemRequest fromJson(final JSONObject jsonObject) {
		// Null input returns null with every field untouched; constructors ignore the returned
		// value.
		if (jsonObject == null)
			return null;
		
		// Entries go into fresh lists, so parsing twice into one object, such as the shared
		// instance, keeps only the latest entries.
		try {
			JSONArray cart_id_listJsonArray = jsonObject.optJSONArray("cart_id_list");

			if (cart_id_listJsonArray != null) {
				cart_id_list = new ArrayList<String>();
				for (int i = 0; i < cart_id_listJsonArray.length(); i++) {
					// The list is already assigned, so a conversion failure here keeps only the
					// ids read before it.
					cart_id_list.add(cart_id_listJsonArray.getString(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Set on every parse; a missing or non-object cart_item makes optJSONObject pass null to
		// the constructor.
		this.cart_item = new CartTable(jsonObject.optJSONObject("cart_item"));
		
		try {
			JSONArray cart_item_listJsonArray = jsonObject.optJSONArray("cart_item_list");

			if (cart_item_listJsonArray != null) {
				cart_item_list = new ArrayList<CartTable>();
				for (int i = 0; i < cart_item_listJsonArray.length(); i++) {
					// Throws for an element that is not an object, ending the loop with earlier
					// beans kept.
					JSONObject responseObj = cart_item_listJsonArray.getJSONObject(i);
					CartTable bean = new CartTable();
					bean.fromJson(responseObj);
					cart_item_list.add(bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Because optString returns an empty string for a missing key, each string field becomes
		// empty rather than keeping its old value.
		if (jsonObject.optString("quan_id") != null) {
			this.quan_id = jsonObject.optString("quan_id");
		}
		if (jsonObject.optString("remark") != null) {
			this.remark = jsonObject.optString("remark");
		}
		if (jsonObject.optString("type") != null) {
			this.type = jsonObject.optString("type");
		}
		if (jsonObject.optString("user_address_id") != null) {
			this.user_address_id = jsonObject.optString("user_address_id");
		}
		
		return this;
	}

	@Override
	public JSONObject toJson() {
		 
		final JSONObject jsonObject = new JSONObject();
        try {
        	// The two lists are always emitted, empty arrays included, while the remaining fields
        	// are emitted only when non-null.
        	JSONArray cart_id_listJsonArray = new JSONArray();
         	for (int i = 0; i < this.cart_id_list.size(); i++) {
         		cart_id_listJsonArray.put(this.cart_id_list.get(i));
         	}
         	jsonObject.put("cart_id_list", cart_id_listJsonArray);
        	if(this.cart_item!=null){
        		jsonObject.put("cart_item", this.cart_item.toJson());
        	}
        	JSONArray cart_item_listJsonArray = new JSONArray();
         	for (int i = 0; i < this.cart_item_list.size(); i++) {
         		cart_item_listJsonArray.put(this.cart_item_list.get(i).toJson());
         	}
         	jsonObject.put("cart_item_list", cart_item_listJsonArray);
         	if(this.quan_id!=null){
         		jsonObject.put("quan_id", this.quan_id);
         	}
         	if(this.remark!=null){
         		jsonObject.put("remark", this.remark);
         	}
         	if(this.type!=null){
         		jsonObject.put("type", this.type);
         	}
         	if(this.user_address_id!=null){
         		jsonObject.put("user_address_id", this.user_address_id);
         	}
 		} catch (JSONException e) {
 			e.printStackTrace();
 		}
 		return jsonObject;
	}
	
	/**
	 * Assigns references, so this object and bean end up sharing the same lists and CartTable; any
	 * null field in bean keeps this object's value.
	 */
	public Order_extraAdd_welfare_itemRequest update(Order_extraAdd_welfare_itemRequest bean) {
    	if(bean.cart_id_list!=null){
    		this.cart_id_list=bean.cart_id_list;
    	}
    	if(bean.cart_item!=null){
    		this.cart_item=bean.cart_item;
    	}
    	if(bean.cart_item_list!=null){
    		this.cart_item_list=bean.cart_item_list;
    	}
    	if(bean.quan_id!=null){
    		this.quan_id=bean.quan_id;
    	}
    	if(bean.remark!=null){
    		this.remark=bean.remark;
    	}
    	if(bean.type!=null){
    		this.type=bean.type;
    	}
    	if(bean.user_address_id!=null){
    		this.user_address_id=bean.user_address_id;
    	}
    	return this;
    }
}

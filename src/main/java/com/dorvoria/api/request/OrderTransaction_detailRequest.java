/*
 * Holds the fields of an order transaction detail request and converts them to and from org.json
 * objects. fromJson fills the fields from a JSONObject, toJson builds a new JSONObject from them,
 * and update copies another instance's non-null fields onto this one. getInstance hands out one
 * lazily created shared object, so values set through it stay there for later callers until
 * overwritten. A parse error in either list is printed and swallowed, and the remaining fields are
 * still read.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.CartTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderTransaction_detailRequest extends BaseEntity{
    
    /**
     * Null until the first getInstance call creates it.
     */
    public static OrderTransaction_detailRequest instance;
	
	public String address_id;
	
	/**
	 * Starts empty rather than null, so toJson can loop over it on a freshly built object.
	 */
	public ArrayList<String> cart_id_list=new ArrayList<String>();
	
	public CartTable cart_item;
	
	public ArrayList<CartTable> cart_item_list=new ArrayList<CartTable>();
	
	public String coins;
	
	public String quan_id;
	
	public String type;
	
	public  OrderTransaction_detailRequest(){
    }
    
    /**
     * Creates the shared object on the first call and returns that same object on every later
     * call.
     */
    public static OrderTransaction_detailRequest getInstance( ) {
    	if (null == instance) {
    		instance = new OrderTransaction_detailRequest();
    	}
        return instance;
    }
	
    public OrderTransaction_detailRequest(final String jsonString) {
    	super();
		fromJson(jsonString);
	}

	public OrderTransaction_detailRequest(final JSONObject jsonObject) {
		super();
		fromJson(jsonObject);
	}

	@Override
	public OrderTransaction_detailRequest fromJson(final JSONObject jsonObject) {
		// Null input returns null and changes nothing; when reached from a constructor, that
		// result is ignored and the fields keep their defaults.
		if (jsonObject == null)
			return null;

		// optString yields an empty string for a missing key, so an absent address_id sets the
		// field to empty rather than keeping an earlier value.
		if (jsonObject.optString("address_id") != null) {
			this.address_id = jsonObject.optString("address_id");
		}
		try {
			JSONArray cart_id_listJsonArray = jsonObject.optJSONArray("cart_id_list");

			// Entries are appended to a fresh list, so parsing twice into one object, such as the
			// shared instance, keeps only the latest entries.
			if (cart_id_listJsonArray != null) {
				cart_id_list = new ArrayList<String>();
				for (int i = 0; i < cart_id_listJsonArray.length(); i++) {
					// The new list is already assigned, so if an element fails here the catch
					// leaves only the entries read before it.
					cart_id_list.add(cart_id_listJsonArray.getString(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Always replaced, even when the key is absent or not an object, in which case
		// optJSONObject passes null to the CartTable constructor.
		this.cart_item = new CartTable(jsonObject.optJSONObject("cart_item"));
		try {
			JSONArray cart_item_listJsonArray = jsonObject.optJSONArray("cart_item_list");

			if (cart_item_listJsonArray != null) {
				cart_item_list = new ArrayList<CartTable>();
				for (int i = 0; i < cart_item_listJsonArray.length(); i++) {
					JSONObject responseObj = cart_item_listJsonArray.getJSONObject(i);
					CartTable bean = new CartTable();
					bean.fromJson(responseObj);
					cart_item_list.add(bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonObject.optString("coins") != null) {
			this.coins = jsonObject.optString("coins");
		}
		if (jsonObject.optString("quan_id") != null) {
			this.quan_id = jsonObject.optString("quan_id");
		}
		if (jsonObject.optString("type") != null) {
			this.type = jsonObject.optString("type");
		}
		return this;
	}

	@Override
	public JSONObject toJson() {
		final JSONObject jsonObject = new JSONObject();
        try {	
        	if(this.address_id!=null){
        		jsonObject.put("address_id", this.address_id);
        	}
        	// Both lists are always written, as empty arrays when they hold nothing, while string
        	// fields appear only when non-null; a fresh object gives just the two empty arrays.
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
        	if(this.coins!=null){
        		jsonObject.put("coins", this.coins);
        	}
        	if(this.quan_id!=null){
        		jsonObject.put("quan_id", this.quan_id);
        	}
        	if(this.type!=null){
        		jsonObject.put("type", this.type);
        	}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	
	/**
	 * Fields are copied by reference, so afterwards both objects share the same lists and
	 * CartTable; a field that is null in bean keeps this object's value.
	 */
	public OrderTransaction_detailRequest update(OrderTransaction_detailRequest bean) {
    	if(bean.address_id!=null){
    		this.address_id=bean.address_id;
    	}
    	if(bean.cart_id_list!=null){
    		this.cart_id_list=bean.cart_id_list;
    	}
    	if(bean.cart_item!=null){
    		this.cart_item=bean.cart_item;
    	}
    	if(bean.cart_item_list!=null){
    		this.cart_item_list=bean.cart_item_list;
    	}
    	if(bean.coins!=null){
    		this.coins=bean.coins;
    	}
    	if(bean.quan_id!=null){
    		this.quan_id=bean.quan_id;
    	}
    	if(bean.type!=null){
    		this.type=bean.type;
    	}
		return this;
    }
}

/*
 * Builds the order-creation request body: a list of cart ids, one cart entry, a list of cart
 * entries, and string ids and text fields. fromJson reads each key in turn and rebuilds a list
 * only when its array is present. toJson writes both arrays on every call and writes the strings
 * only when set. update merges non-null fields from another request. Callers using getInstance
 * share one object, so values from an earlier order stay until overwritten.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.CartTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderAddRequest extends BaseEntity {

	public static OrderAddRequest instance;

	/**
	 * Starts empty rather than null; toJson relies on this because it iterates the list without a
	 * null check.
	 */
	public ArrayList<String> cart_id_list = new ArrayList<String>();/*购物车id数组*/
	public CartTable cart_item;/*购物车内容*/
	public ArrayList<CartTable> cart_item_list = new ArrayList<CartTable>();
	public String quan_id;/*购物券id*/
	public String remark;/*备注*/
	public String type;
	public String user_address_id;

	public OrderAddRequest(){
	
	}
	
	public OrderAddRequest(String e){
		fromJson(e);		
	}

	public OrderAddRequest(JSONObject e){
		fromJson(e);		
	}

	public static OrderAddRequest getInstance(){
		if( instance == null )
			instance = new OrderAddRequest();
		return instance;
	}

	@Override
	public OrderAddRequest fromJson(JSONObject obj) {
		if( obj == null ) return null;
		
		
		// Ids are appended to a fresh list. Parsing twice into the same object, such as the
		// shared instance, keeps only the latest entries.
		try {
			JSONArray tmpArr1 = obj.optJSONArray("cart_id_list");
			// When the key is absent, the list from any earlier parse is kept as is.
			if(tmpArr1!=null)
			{
				cart_id_list = new ArrayList<String>();
				for(int i=0;i<tmpArr1.length();i++)
				{
					// A JSONException on any element stops the loop and keeps the ids read so far;
					// parsing then goes on with cart_item.
					cart_id_list.add(tmpArr1.getString(i));
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Always replaced with a new CartTable, even when the key is absent and optJSONObject
		// passes null.
		cart_item = new CartTable( obj.optJSONObject("cart_item") );		
		
		try {
			JSONArray tmpArr1 = obj.optJSONArray("cart_item_list");
			if(tmpArr1!=null)
			{
				cart_item_list = new ArrayList<CartTable>();
				for(int i=0;i<tmpArr1.length();i++)
				{
					// getJSONObject throws for an element that is not an object, which ends the
					// loop and keeps the entries already added.
					JSONObject tmpObj = tmpArr1.getJSONObject(i);

					CartTable tmpObjClass = new CartTable();
					tmpObjClass.fromJson(tmpObj);
					cart_item_list.add(tmpObjClass);
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
						// A key missing from obj yields an empty string from optString, which then
						// replaces the earlier value.
						if( obj.optString("quan_id") != null ) quan_id = obj.optString("quan_id");								

						if( obj.optString("remark") != null ) remark = obj.optString("remark");								

						if( obj.optString("type") != null ) type = obj.optString("type");								

						if( obj.optString("user_address_id") != null ) user_address_id = obj.optString("user_address_id");								

		return this;
	}

	@Override
	public JSONObject toJson() {

		JSONObject json = new JSONObject();
		try {

			// Both arrays are written even when empty, so an order with no ids sends
			// "cart_id_list": [].
			JSONArray tmpArr1 = new JSONArray();
			for( int i = 0 ; i < cart_id_list.size() ; i++){
				tmpArr1.put(cart_id_list.get(i));
			}
			json.put("cart_id_list", tmpArr1);

			if( cart_item != null ) json.put("cart_item", cart_item.toJson() );		
			JSONArray tmpArr2 = new JSONArray();
			for( int i = 0 ; i < cart_item_list.size() ; i++){
				tmpArr2.put(cart_item_list.get(i).toJson());
			}
			json.put("cart_item_list", tmpArr2);

			if( quan_id != null ) json.put("quan_id", quan_id);								

			if( remark != null ) json.put("remark", remark);								

			if( type != null ) json.put("type", type);								

			if( user_address_id != null ) json.put("user_address_id", user_address_id);								
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public OrderAddRequest update(OrderAddRequest other){
		
									// The lists and the cart entry are shared with other, not
									// copied, so later edits to other's lists show up here too.
									if( other.cart_id_list != null ) cart_id_list = other.cart_id_list;				

									if( other.cart_item != null ) cart_item = other.cart_item;				

									if( other.cart_item_list != null ) cart_item_list = other.cart_item_list;				

									if( other.quan_id != null ) quan_id = other.quan_id;				

									if( other.remark != null ) remark = other.remark;				

									if( other.type != null ) type = other.type;				

									if( other.user_address_id != null ) user_address_id = other.user_address_id;				

		return this;
	}

}

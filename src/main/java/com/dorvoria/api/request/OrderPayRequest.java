/*
 * Holds the fields of an order payment request: the amount as text, offline payment name, info and
 * remark, the order id, pay id, coupon id, scene, and type. fromJson reads all nine keys in the
 * same way, toJson writes only the non-null ones, and update overlays the non-null fields of
 * another request. getInstance returns one shared object whose values remain between payments
 * until they are replaced.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayRequest extends BaseEntity {

	public static OrderPayRequest instance;

	/**
	 * The amount is kept as a string and sent unchanged; no number parsing happens in this class.
	 */
	public String amount;/*金额*/
	public String offline_info;/*附加信息*/
	public String offline_name;/*名称*/
	public String offline_remark;/*备注*/
	public String order_id;/*订单id*/
	public String pay_id;
	public String quan_id;/*优惠券id*/
	public String scene;
	public String type;

	public OrderPayRequest(){
	
	}
	
	public OrderPayRequest(JSONObject e){
		fromJson(e);		
	}

	public OrderPayRequest(String e){
		fromJson(e);		
	}

	/**
	 * The object is created on the first call; later calls return it, including any fields left
	 * over from earlier use.
	 */
	public static OrderPayRequest getInstance(){
		if( instance == null )
			instance = new OrderPayRequest();
		return instance;
	}

	@Override
	public OrderPayRequest fromJson(JSONObject obj) {
		if( obj == null ) return null;
		
									// A key absent from obj sets its field to an empty string, so
									// a parse with only order_id still clears the other eight
									// fields to empty strings.
									if( obj.optString("amount") != null ) amount = obj.optString("amount");							
									if( obj.optString("offline_info") != null ) offline_info = obj.optString("offline_info");							
									if( obj.optString("offline_name") != null ) offline_name = obj.optString("offline_name");							
									if( obj.optString("offline_remark") != null ) offline_remark = obj.optString("offline_remark");							
									if( obj.optString("order_id") != null ) order_id = obj.optString("order_id");							
									if( obj.optString("pay_id") != null ) pay_id = obj.optString("pay_id");							
									if( obj.optString("quan_id") != null ) quan_id = obj.optString("quan_id");							
									if( obj.optString("scene") != null ) scene = obj.optString("scene");							
									if( obj.optString("type") != null ) type = obj.optString("type");							

		return this;
	}

	@Override
	public JSONObject toJson() {

		JSONObject json = new JSONObject();
		try {

			// Only non-null fields are written; for example, with only order_id and pay_id set,
			// the output has just those two keys.
			if( amount != null ) json.put("amount", amount);							
			if( offline_info != null ) json.put("offline_info", offline_info);							
			if( offline_name != null ) json.put("offline_name", offline_name);							
			if( offline_remark != null ) json.put("offline_remark", offline_remark);							
			if( order_id != null ) json.put("order_id", order_id);							
			if( pay_id != null ) json.put("pay_id", pay_id);							
			if( quan_id != null ) json.put("quan_id", quan_id);							
			if( scene != null ) json.put("scene", scene);							
			if( type != null ) json.put("type", type);							
			
		} catch (JSONException e) {
			// A JSONException is only printed, and the object returned holds the keys written
			// before it.
			e.printStackTrace();
		}
		return json;
	}

	public OrderPayRequest update(OrderPayRequest other){
		
									// Merges field by field: a non-null value in other wins, and a
									// null keeps this object's value; other itself must not be
									// null.
									if( other.amount != null ) amount = other.amount;			
									if( other.offline_info != null ) offline_info = other.offline_info;			
									if( other.offline_name != null ) offline_name = other.offline_name;			
									if( other.offline_remark != null ) offline_remark = other.offline_remark;			
									if( other.order_id != null ) order_id = other.order_id;			
									if( other.pay_id != null ) pay_id = other.pay_id;			
									if( other.quan_id != null ) quan_id = other.quan_id;			
									if( other.scene != null ) scene = other.scene;			
									if( other.type != null ) type = other.type;			

		return this;
	}

}

/*
 * Holds one row of the order_comm table as public string fields and converts it to and from
 * org.json objects. fromJson reads each field from the value under the same key. toJson writes the
 * fields that are not null into a new object. update merges another instance's non-null fields
 * into this one, so a usual round trip is to parse a response, merge edits with update, then
 * serialize with toJson. getInstance hands out one shared instance for callers that keep none of
 * their own.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Order_commTable extends BaseEntity{
    //添加时间
    public String add_time;
    //评价id
    public String id;
    //订单号id
    public String order_id;
    //商品id
    public String order_item_id;
    //下单时间
    public String order_time;
    //用户id
    public String order_uid;
    //订单编号
    public String orderid;
    //商品价格
    public String prices;
    //评价内容
    public String remark;
    //评价场景
    public String scene;
    //评价状态
    public String status;
    //评价分数
    public String total;
    //评价类型
    public String type;
    //评论人id
    public String uid;
    //评论人名称
    public String uname;

    /**
     * getInstance creates this on its first call and reuses it after that. Because the field is
     * public, callers can also replace it or set it back to null, and then the next getInstance
     * call builds a fresh, empty instance.
     */
    public static Order_commTable instance;

    public static Order_commTable getInstance() {
        if (instance == null) {
            instance = new Order_commTable();
        }
        return instance;
    }

    public Order_commTable() {}
    /**
     * The value returned by fromJson is ignored here, so passing a null object does not fail. It
     * gives an instance whose fields all stay null.
     */
    public Order_commTable(JSONObject json) { fromJson(json);}
    public Order_commTable(String json) { fromJson(json);}

    //表名
    public String getShortName() {
        return "order_comm";
    }

    @Override
    public Order_commTable fromJson(JSONObject jobj) {
        // A null object returns null and leaves every field as it was. Code that chains on the
        // result must check for null before using it.
        if (jobj == null) return null;

        	// optString gives the empty string for a missing key and the text form of any other
        	// value, so a number 4 under total is stored as "4". A key absent from the response
        	// therefore overwrites the field with the empty string instead of keeping its earlier
        	// value.
        	if (jobj.optString("add_time") != null)
        add_time = jobj.optString("add_time");

        	if (jobj.optString("id") != null)
        id = jobj.optString("id");

        	if (jobj.optString("order_id") != null)
        order_id = jobj.optString("order_id");

        	if (jobj.optString("order_item_id") != null)
        order_item_id = jobj.optString("order_item_id");

        	if (jobj.optString("order_time") != null)
        order_time = jobj.optString("order_time");

        	if (jobj.optString("order_uid") != null)
        order_uid = jobj.optString("order_uid");

        	if (jobj.optString("orderid") != null)
        orderid = jobj.optString("orderid");

        	if (jobj.optString("prices") != null)
        prices = jobj.optString("prices");

        	if (jobj.optString("remark") != null)
        remark = jobj.optString("remark");

        	if (jobj.optString("scene") != null)
        scene = jobj.optString("scene");

        	if (jobj.optString("status") != null)
        status = jobj.optString("status");

        	if (jobj.optString("total") != null)
        total = jobj.optString("total");

        	if (jobj.optString("type") != null)
        type = jobj.optString("type");

        	if (jobj.optString("uid") != null)
        uid = jobj.optString("uid");

        	if (jobj.optString("uname") != null)
        uname = jobj.optString("uname");

		return this;
	}

    @Override
	public JSONObject toJson() {
		// Each call builds a new object, and a null field is left out entirely. After fromJson
		// every field holds a string, even an empty one, so serializing a parsed instance writes
		// all fifteen keys.
		JSONObject json = new JSONObject();
        try {
            	        if (add_time != null) {
            json.put("add_time", add_time);
        }
        	        if (id != null) {
            json.put("id", id);
        }
        	        if (order_id != null) {
            json.put("order_id", order_id);
        }
        	        if (order_item_id != null) {
            json.put("order_item_id", order_item_id);
        }
        	        if (order_time != null) {
            json.put("order_time", order_time);
        }
        	        if (order_uid != null) {
            json.put("order_uid", order_uid);
        }
        	        if (orderid != null) {
            json.put("orderid", orderid);
        }
        	        if (prices != null) {
            json.put("prices", prices);
        }
        	        if (remark != null) {
            json.put("remark", remark);
        }
        	        if (scene != null) {
            json.put("scene", scene);
        }
        	        if (status != null) {
            json.put("status", status);
        }
        	        if (total != null) {
            json.put("total", total);
        }
        	        if (type != null) {
            json.put("type", type);
        }
        	        if (uid != null) {
            json.put("uid", uid);
        }
        	        if (uname != null) {
            json.put("uname", uname);
        }
        	        } catch (JSONException e) {
            // If a put fails, the trace is printed and the partly filled object is still returned,
            // holding only the keys written before the failure.
            e.printStackTrace();
        }

		return json;
	}

    /**
     * 将修改过的内容复制到当前实例
     * @param entity 提供新值的实例
     * @return 当前实例
     */
    public Order_commTable update(Order_commTable entity) {
		
		    	// Only null counts as unchanged, so an empty string in entity does overwrite the
		    	// field here. An entity filled by fromJson has no null fields, so merging it
		    	// replaces the whole record. A null entity throws NullPointerException at this
		    	// first check.
		    	if (entity.add_time != null)
    add_time = entity.add_time;
    	if (entity.id != null)
    id = entity.id;
    	if (entity.order_id != null)
    order_id = entity.order_id;
    	if (entity.order_item_id != null)
    order_item_id = entity.order_item_id;
    	if (entity.order_time != null)
    order_time = entity.order_time;
    	if (entity.order_uid != null)
    order_uid = entity.order_uid;
    	if (entity.orderid != null)
    orderid = entity.orderid;
    	if (entity.prices != null)
    prices = entity.prices;
    	if (entity.remark != null)
    remark = entity.remark;
    	if (entity.scene != null)
    scene = entity.scene;
    	if (entity.status != null)
    status = entity.status;
    	if (entity.total != null)
    total = entity.total;
    	if (entity.type != null)
    type = entity.type;
    	if (entity.uid != null)
    uid = entity.uid;
    	if (entity.uname != null)
    uname = entity.uname;
    	
		return this;
	}
}

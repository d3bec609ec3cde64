/*
 * Holds one coupon record of the quan table as public string fields and converts it to and from
 * org.json objects. fromJson sets each field from the value under the same key. toJson writes the
 * non-null fields into a new object. update merges non-null values from another instance. Both
 * fromJson and update return this, so parsing and merging can be chained, except that fromJson
 * returns null for a null object. getInstance keeps one shared instance, created on its first
 * call.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class QuanTable extends BaseEntity{
    public String add_time;
    //是否可使用
    public String can_use;
    public String code;
    //结束时间
    public String etime;
    public String id;
    public String img;
    public String item_id;
    public String man_price;
    public String max;
    public String price;
    //代金卷id
    public String quan_id;
    public String remark;
    //状态
    public String status;
    //生效时间
    public String stime;
    //名称
    public String title;
    //优惠卷类型
    public String type;
    //用户id
    public String uid;
    public String uname;
    //使用状态
    public String used_status;
    //使用时间
    public String used_time;
    //使用用户的id
    public String used_uid;

    /**
     * getInstance creates this on first use and returns the same object after that. Because the
     * field is public, callers can replace it or reset it to null, and then the next getInstance
     * call builds a fresh, empty instance.
     */
    public static QuanTable instance;

    public static QuanTable getInstance() {
        if (instance == null) {
            instance = new QuanTable();
        }
        return instance;
    }

    public QuanTable() {}
    /**
     * fromJson's return value is ignored here, so a null object gives an instance whose fields all
     * stay null instead of an error.
     */
    public QuanTable(JSONObject json) { fromJson(json);}
    public QuanTable(String json) { fromJson(json);}

    //表名
    public String getShortName() {
        return "quan";
    }

    @Override
    public QuanTable fromJson(JSONObject jobj) {
        // A null object returns null and changes no field.
        if (jobj == null) return null;

        	// optString gives the empty string for a missing key and converts any other value to
        	// text, so a price of 10.5 is stored as "10.5" and a boolean can_use as "true". A key
        	// absent from the response overwrites the field with the empty string.
        	if (jobj.optString("add_time") != null)
        add_time = jobj.optString("add_time");

        	if (jobj.optString("can_use") != null)
        can_use = jobj.optString("can_use");

        	if (jobj.optString("code") != null)
        code = jobj.optString("code");

        	if (jobj.optString("etime") != null)
        etime = jobj.optString("etime");

        	if (jobj.optString("id") != null)
        id = jobj.optString("id");

        	if (jobj.optString("img") != null)
        img = jobj.optString("img");

        	if (jobj.optString("item_id") != null)
        item_id = jobj.optString("item_id");

        	if (jobj.optString("man_price") != null)
        man_price = jobj.optString("man_price");

        	if (jobj.optString("max") != null)
        max = jobj.optString("max");

        	if (jobj.optString("price") != null)
        price = jobj.optString("price");

        	if (jobj.optString("quan_id") != null)
        quan_id = jobj.optString("quan_id");

        	if (jobj.optString("remark") != null)
        remark = jobj.optString("remark");

        	if (jobj.optString("status") != null)
        status = jobj.optString("status");

        	if (jobj.optString("stime") != null)
        stime = jobj.optString("stime");

        	if (jobj.optString("title") != null)
        title = jobj.optString("title");

        	if (jobj.optString("type") != null)
        type = jobj.optString("type");

        	if (jobj.optString("uid") != null)
        uid = jobj.optString("uid");

        	if (jobj.optString("uname") != null)
        uname = jobj.optString("uname");

        	if (jobj.optString("used_status") != null)
        used_status = jobj.optString("used_status");

        	if (jobj.optString("used_time") != null)
        used_time = jobj.optString("used_time");

        	if (jobj.optString("used_uid") != null)
        used_uid = jobj.optString("used_uid");

		return this;
	}

    @Override
	public JSONObject toJson() {
		// Only null fields are skipped. An instance from the no-argument constructor therefore
		// serializes to an empty object, while one filled by fromJson writes all twenty keys,
		// empty strings included.
		JSONObject json = new JSONObject();
        try {
            	        if (add_time != null) {
            json.put("add_time", add_time);
        }
        	        if (can_use != null) {
            json.put("can_use", can_use);
        }
        	        if (code != null) {
            json.put("code", code);
        }
        	        if (etime != null) {
            json.put("etime", etime);
        }
        	        if (id != null) {
            json.put("id", id);
        }
        	        if (img != null) {
            json.put("img", img);
        }
        	        if (item_id != null) {
            json.put("item_id", item_id);
        }
        	        if (man_price != null) {
            json.put("man_price", man_price);
        }
        	        if (max != null) {
            json.put("max", max);
        }
        	        if (price != null) {
            json.put("price", price);
        }
        	        if (quan_id != null) {
            json.put("quan_id", quan_id);
        }
        	        if (remark != null) {
            json.put("remark", remark);
        }
        	        if (status != null) {
            json.put("status", status);
        }
        	        if (stime != null) {
            json.put("stime", stime);
        }
        	        if (title != null) {
            json.put("title", title);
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
        	        if (used_status != null) {
            json.put("used_status", used_status);
        }
        	        if (used_time != null) {
            json.put("used_time", used_time);
        }
        	        if (used_uid != null) {
            json.put("used_uid", used_uid);
        }
        	        } catch (JSONException e) {
            // If a put fails, the trace is printed and the object is returned holding only the
            // keys added before the failure.
            e.printStackTrace();
        }

		return json;
	}

    /**
     * 将修改过的内容复制到当前实例
     * @param entity 提供新值的实例
     * @return 当前实例
     */
    public QuanTable update(QuanTable entity) {
		
		    	// Only null counts as unchanged, so an empty string from entity replaces the
		    	// current value. Merging an instance parsed by fromJson overwrites every field. A
		    	// null entity throws NullPointerException here.
		    	if (entity.add_time != null)
    add_time = entity.add_time;
    	if (entity.can_use != null)
    can_use = entity.can_use;
    	if (entity.code != null)
    code = entity.code;
    	if (entity.etime != null)
    etime = entity.etime;
    	if (entity.id != null)
    id = entity.id;
    	if (entity.img != null)
    img = entity.img;
    	if (entity.item_id != null)
    item_id = entity.item_id;
    	if (entity.man_price != null)
    man_price = entity.man_price;
    	if (entity.max != null)
    max = entity.max;
    	if (entity.price != null)
    price = entity.price;
    	if (entity.quan_id != null)
    quan_id = entity.quan_id;
    	if (entity.remark != null)
    remark = entity.remark;
    	if (entity.status != null)
    status = entity.status;
    	if (entity.stime != null)
    stime = entity.stime;
    	if (entity.title != null)
    title = entity.title;
    	if (entity.type != null)
    type = entity.type;
    	if (entity.uid != null)
    uid = entity.uid;
    	if (entity.uname != null)
    uname = entity.uname;
    	if (entity.used_status != null)
    used_status = entity.used_status;
    	if (entity.used_time != null)
    used_time = entity.used_time;
    	if (entity.used_uid != null)
    used_uid = entity.used_uid;
    	
		return this;
	}
}

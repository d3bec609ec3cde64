/*
 * Holds one order line item as public fields and converts it to and from org.json objects,
 * including its nested parts: a list of LinkData comments, an ItemTable and an Item_skuTable.
 * fromJson fills the plain fields from string values, rebuilds the comment list when the response
 * has one, and builds new nested item objects on every parse. toJson writes everything back,
 * serializing the nested parts through their own toJson. update merges the non-null fields of
 * another instance. getInstance gives one shared instance for callers that keep none of their own.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.LinkData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Order_itemTable extends BaseEntity{
    //添加时间
    public String add_time;
    //属性
    public String attr;
    //评论列表
    public ArrayList<LinkData> comm_list = new ArrayList<LinkData>();
    //物流信息
    public String express_id;
    //赠送
    public String gift;
    //id
    public String id;
    //商品图片
    public String img;
    //代理申请价格
    public String invite_prices;
    /**
     * Null until fromJson runs. After a parse it always holds a new object, even when the response
     * has no item key.
     */
    public ItemTable item;
    //商品标识
    public String item_id;
    /**
     * Follows the same rule as item: after any parse it holds a new Item_skuTable.
     */
    public Item_skuTable item_sku;
    //商品类型
    public String item_type;
    //购买数量
    public String nums;
    //订单评论
    public String order_comm;
    //评论名称
    public String order_comm_title;
    //订单编号
    public String order_id;
    //商品总价
    public String order_price;
    //订单号
    public String orderid;
    public String origin_order_id;
    //价格
    public String price;
    public String remark;
    //获得积分
    public String score;
    //sku编号
    public String sku_id;
    //商品sku信息
    public String skus;
    public String sn;
    //订单状态
    public String status;
    //商品名称
    public String title;
    public String u1_price;
    //购买用户id
    public String uid;
    public String uname;
    public String yc_nums;
    public String yun_cang_id;


    /**
     * Shared and created lazily with no locking. fromJson replaces comm_list when the response
     * holds one, so parsing a second response into this instance drops the old comments.
     */
    public static Order_itemTable instance;

    public static Order_itemTable getInstance() {
        if (instance == null) {
            instance = new Order_itemTable();
        }
        return instance;
    }

    public Order_itemTable() {}
    public Order_itemTable(String json) { fromJson(json);}
    /**
     * The result of fromJson is discarded here, so a null argument yields an instance with null
     * fields and an empty comment list.
     */
    public Order_itemTable(JSONObject json) { fromJson(json);}

    //表名
    public String getShortName() {
        return "order_item";
    }

    @Override
    public Order_itemTable fromJson(JSONObject jobj) {
        // A null object returns null with every field untouched, including comm_list and the
        // nested items.
        if (jobj == null) return null;

        	// optString gives the empty string for a missing key and the text form of any other
        	// value, so a number 2 under nums is stored as "2". A key absent from the response
        	// clears the field to the empty string.
        	if (jobj.optString("add_time") != null)
        add_time = jobj.optString("add_time");

        	if (jobj.optString("attr") != null)
        attr = jobj.optString("attr");

        	try {
        // optJSONArray returns null when the key is missing or holds something that is not an
        // array. In that case the block is skipped and the earlier comm_list is kept.
        JSONArray objs = jobj.optJSONArray("comm_list");
        if (objs != null) {
            comm_list = new ArrayList<LinkData>();
            for (int i = 0; i < objs.length(); i++) {
                // getJSONObject throws when an element is not an object, and the catch then ends
                // the loop. The list keeps only the entries before that element. For example, an
                // array of three whose second entry is a string leaves one comment.
                JSONObject obj = objs.getJSONObject(i);
                LinkData child = new LinkData();
                child.fromJson(obj);
                // Items are appended to a fresh list, so parsing twice into one instance keeps
                // only the latest entries.
                comm_list.add(child);
            }
        }
        	} catch (JSONException e1) {
                e1.printStackTrace();
            }

        	// Parsing carries on here whether or not the comment array failed, because the try
        	// covers only that array.
        	if (jobj.optString("express_id") != null)
        express_id = jobj.optString("express_id");

        	if (jobj.optString("gift") != null)
        gift = jobj.optString("gift");

        	if (jobj.optString("id") != null)
        id = jobj.optString("id");

        	if (jobj.optString("img") != null)
        img = jobj.optString("img");

        	if (jobj.optString("invite_prices") != null)
        invite_prices = jobj.optString("invite_prices");

        // optJSONObject returns null for a missing or non-object item, and that null is handed to
        // the ItemTable constructor. The field still gets a new object, which replaces any earlier
        // one, so toJson will write an item entry afterwards.
        item = new ItemTable(jobj.optJSONObject("item"));

        	if (jobj.optString("item_id") != null)
        item_id = jobj.optString("item_id");

        // Built the same way as item: a new Item_skuTable on each parse, made from null when
        // item_sku is absent.
        item_sku = new Item_skuTable(jobj.optJSONObject("item_sku"));

        	if (jobj.optString("item_type") != null)
        item_type = jobj.optString("item_type");

        	if (jobj.optString("nums") != null)
        nums = jobj.optString("nums");

        	if (jobj.optString("order_comm") != null)
        order_comm = jobj.optString("order_comm");

        	if (jobj.optString("order_comm_title") != null)
        order_comm_title = jobj.optString("order_comm_title");

        	if (jobj.optString("order_id") != null)
        order_id = jobj.optString("order_id");

        	if (jobj.optString("order_price") != null)
        order_price = jobj.optString("order_price");

        	if (jobj.optString("orderid") != null)
        orderid = jobj.optString("orderid");

        	if (jobj.optString("origin_order_id") != null)
        origin_order_id = jobj.optString("origin_order_id");

        	if (jobj.optString("price") != null)
        price = jobj.optString("price");

        	if (jobj.optString("remark") != null)
        remark = jobj.optString("remark");

        	if (jobj.optString("score") != null)
        score = jobj.optString("score");

        	if (jobj.optString("sku_id") != null)
        sku_id = jobj.optString("sku_id");

        	if (jobj.optString("skus") != null)
        skus = jobj.optString("skus");

        	if (jobj.optString("sn") != null)
        sn = jobj.optString("sn");

        	if (jobj.optString("status") != null)
        status = jobj.optString("status");

        	if (jobj.optString("title") != null)
        title = jobj.optString("title");

        	if (jobj.optString("u1_price") != null)
        u1_price = jobj.optString("u1_price");

        	if (jobj.optString("uid") != null)
        uid = jobj.optString("uid");

        	if (jobj.optString("uname") != null)
        uname = jobj.optString("uname");

        	if (jobj.optString("yc_nums") != null)
        yc_nums = jobj.optString("yc_nums");

        	if (jobj.optString("yun_cang_id") != null)
        yun_cang_id = jobj.optString("yun_cang_id");

		return this;
	}

    @Override
	public JSONObject toJson() {
		// Plain fields are skipped when null. An empty string left by fromJson is still written.
		JSONObject json = new JSONObject();
        try {
            	        if (add_time != null) {
            json.put("add_time", add_time);
        }
        	        if (attr != null) {
            json.put("attr", attr);
        }
        	        // comm_list is written on every call, as an empty array when there are no
        	        // comments, unlike the fields around it. Each entry goes through
        	        // LinkData.toJson in list order.
        	        JSONArray objs = new JSONArray();
        for (int i = 0; i < comm_list.size(); i++) {
            LinkData child = comm_list.get(i);
            Object dto = child.toJson();
            objs.put(dto);
        }
        json.put("comm_list", objs);
        	        if (express_id != null) {
            json.put("express_id", express_id);
        }
        	        if (gift != null) {
            json.put("gift", gift);
        }
        	        if (id != null) {
            json.put("id", id);
        }
        	        if (img != null) {
            json.put("img", img);
        }
        	        if (invite_prices != null) {
            json.put("invite_prices", invite_prices);
        }
        	        if (item != null) {
            // Nested objects are stored as the JSONObjects their own toJson returns, so the output
            // keeps the same nesting that fromJson reads.
            json.put("item", item.toJson());
        }
        	        if (item_id != null) {
            json.put("item_id", item_id);
        }
        	        if (item_sku != null) {
            json.put("item_sku", item_sku.toJson());
        }
        	        if (item_type != null) {
            json.put("item_type", item_type);
        }
        	        if (nums != null) {
            json.put("nums", nums);
        }
        	        if (order_comm != null) {
            json.put("order_comm", order_comm);
        }
        	        if (order_comm_title != null) {
            json.put("order_comm_title", order_comm_title);
        }
        	        if (order_id != null) {
            json.put("order_id", order_id);
        }
        	        if (order_price != null) {
            json.put("order_price", order_price);
        }
        	        if (orderid != null) {
            json.put("orderid", orderid);
        }
        	        if (origin_order_id != null) {
            json.put("origin_order_id", origin_order_id);
        }
        	        if (price != null) {
            json.put("price", price);
        }
        	        if (remark != null) {
            json.put("remark", remark);
        }
        	        if (score != null) {
            json.put("score", score);
        }
        	        if (sku_id != null) {
            json.put("sku_id", sku_id);
        }
        	        if (skus != null) {
            json.put("skus", skus);
        }
        	        if (sn != null) {
            json.put("sn", sn);
        }
        	        if (status != null) {
            json.put("status", status);
        }
        	        if (title != null) {
            json.put("title", title);
        }
        	        if (u1_price != null) {
            json.put("u1_price", u1_price);
        }
        	        if (uid != null) {
            json.put("uid", uid);
        }
        	        if (uname != null) {
            json.put("uname", uname);
        }
        	        if (yc_nums != null) {
            json.put("yc_nums", yc_nums);
        }
        	        if (yun_cang_id != null) {
            json.put("yun_cang_id", yun_cang_id);
        }
        	        } catch (JSONException e) {
            // If a put fails, the trace is printed and the partly built object is returned with
            // only the keys written before the failure.
            e.printStackTrace();
        }

		return json;
	}

    /**
     * 将修改过的内容复制到当前实例
     * @param entity 提供新值的实例
     * @return 当前实例
     */
    public Order_itemTable update(Order_itemTable entity) {
		
		    	// Only null counts as unchanged, so an empty string in entity overwrites the
		    	// field. A null entity throws NullPointerException at this first check.
		    	if (entity.add_time != null)
    add_time = entity.add_time;
    	if (entity.attr != null)
    attr = entity.attr;
    	// comm_list, item and item_sku are assigned by reference. After update, both instances
    	// share the same list and nested objects, so a change made through one shows in the other.
    	if (entity.comm_list != null)
    comm_list = entity.comm_list;
    	if (entity.express_id != null)
    express_id = entity.express_id;
    	if (entity.gift != null)
    gift = entity.gift;
    	if (entity.id != null)
    id = entity.id;
    	if (entity.img != null)
    img = entity.img;
    	if (entity.invite_prices != null)
    invite_prices = entity.invite_prices;
    	if (entity.item != null)
    item = entity.item;
    	if (entity.item_id != null)
    item_id = entity.item_id;
    	if (entity.item_sku != null)
    item_sku = entity.item_sku;
    	if (entity.item_type != null)
    item_type = entity.item_type;
    	if (entity.nums != null)
    nums = entity.nums;
    	if (entity.order_comm != null)
    order_comm = entity.order_comm;
    	if (entity.order_comm_title != null)
    order_comm_title = entity.order_comm_title;
    	if (entity.order_id != null)
    order_id = entity.order_id;
    	if (entity.order_price != null)
    order_price = entity.order_price;
    	if (entity.orderid != null)
    orderid = entity.orderid;
    	if (entity.origin_order_id != null)
    origin_order_id = entity.origin_order_id;
    	if (entity.price != null)
    price = entity.price;
    	if (entity.remark != null)
    remark = entity.remark;
    	if (entity.score != null)
    score = entity.score;
    	if (entity.sku_id != null)
    sku_id = entity.sku_id;
    	if (entity.skus != null)
    skus = entity.skus;
    	if (entity.sn != null)
    sn = entity.sn;
    	if (entity.status != null)
    status = entity.status;
    	if (entity.title != null)
    title = entity.title;
    	if (entity.u1_price != null)
    u1_price = entity.u1_price;
    	if (entity.uid != null)
    uid = entity.uid;
    	if (entity.uname != null)
    uname = entity.uname;
    	if (entity.yc_nums != null)
    yc_nums = entity.yc_nums;
    	if (entity.yun_cang_id != null)
    yun_cang_id = entity.yun_cang_id;
    	
		return this;
	}
}

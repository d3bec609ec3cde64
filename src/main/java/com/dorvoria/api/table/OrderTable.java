/*
 * Maps one order record between org.json objects and a flat set of public String fields, plus two
 * nested lists whose entries, LinkData and Order_itemTable objects, are read and written through
 * their own fromJson and toJson. fromJson fills an existing instance in place, toJson builds a new
 * JSONObject from whatever is set, and update merges another instance into this one field by
 * field. A single shared instance is handed out by getInstance, so every caller that uses it reads
 * and writes the same fields and lists. Values stay as text throughout; no field is converted to a
 * number or checked against another.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.LinkData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every scalar field is a String whatever type the JSON value had, because optString renders any
 * value as text, so a numeric total of 3 is read as "3" and toJson later writes it back as the
 * string "3", not the number.
 */
public class OrderTable extends BaseEntity {

    /**
     * fromJson replaces this list when the response holds one. update() may replace it with
     * another instance's list, which both instances then share.
     */
    public ArrayList<LinkData> action_list = new ArrayList<LinkData>();
    /**
     * The String fields below start as null on a new instance. After a fromJson call on a non-null
     * object each one holds either its key's text or the empty text that optString gives for a
     * missing key, which matters because update copies only values that are not null.
     */
    public String add_time;
    public String addr_address;
    public String addr_area;
    public String addr_city;
    public String addr_name;
    public String addr_province;
    public String addr_tele;
    public String addr_zipcode;
    public String audit_remark;
    public String audit_status;
    public String black_price;
    public String black_status;
    public String black_time;
    public String black_total;
    public String coins;
    public String dev;
    public String express;
    public String express_code;
    public String express_info;
    public String express_name;
    public String express_remark;
    public String express_sn;
    public String express_time;
    public String express_type;
    public String gift;
    public String id;
    public String invite_level;
    public String invite_order_id;
    public String invite_prices;
    public String invite_uid;
    public String invite_uname;
    public String is_del;
    public String is_hide_price;
    public String item_total_prices;
    /**
     * Same rules as action_list: fromJson replaces it, and update() may swap in another
     * instance's list by reference.
     */
    public ArrayList<Order_itemTable> items = new ArrayList<Order_itemTable>();
    public String level_id;
    public String order_comm;
    public String order_level;
    public String order_orderid;
    public String order_prices;
    public String order_uid;
    public String order_uname;
    public String orderid;
    public String origin_order_id;
    public String parent_level;
    public String parent_tele;
    public String parent_uid;
    public String parent_uname;
    public String pays;
    public String pays_data;
    public String pays_price;
    public String pays_sn;
    public String pays_status;
    public String pays_time;
    public String pays_title;
    public String prices;
    public String quan_id;
    public String quan_price;
    public String refund_remark;
    public String refund_status;
    public String remark;
    public String remark_flag;
    public String remark_info;
    public String remark_time;
    public String remark_uname;
    public String score;
    public String status;
    public String status_code;
    public String status_title;
    public String tele;
    public String total;
    public String total_comm;
    public String total_nums;
    public String type;
    public String type_title;
    public String u1_uid;
    public String u1_uname;
    public String uid;
    public String uname;
    public String update_time;

    /**
     * Public and writable, so code can replace it or set it to null; after a reset to null the
     * next getInstance call builds a fresh, empty instance rather than bringing back the old data.
     */
    public static OrderTable instance;

    /**
     * Leaves both lists empty and every String field null, so toJson on a fresh instance yields
     * only the two keys with empty arrays.
     */
    public OrderTable() {
        super();
    }

    /**
     * The result of fromJson is dropped; with a null argument nothing is parsed and the object
     * stays as the no-argument constructor would leave it, since Java still runs the superclass
     * constructor first.
     */
    public OrderTable(JSONObject json) {
        fromJson(json);
    }

    /**
     * Hands the raw text to the String overload of fromJson, which this class does not override,
     * instead of parsing it here.
     */
    public OrderTable(String json) {
        fromJson(json);
    }

    // Singleton
    public static OrderTable getInstance() {
        // Created lazily on the first call and then reused. Because fromJson replaces the lists,
        // parsing into this shared instance more than once keeps only the latest entries.
        if (instance == null) {
            // Built with the no-argument constructor, so the shared instance has empty lists and
            // null fields until something parses or updates into it.
            instance = new OrderTable();
        }
        return instance;
    }

    /**
     * Returns a fixed value that does not depend on any field, so every instance, the shared one
     * included, gives the same result.
     */
    public String getShortName() {
        return "order";
    }

    /**
     * Fills this instance in place and returns it, or returns null when json is null. The lists
     * are replaced when present, so parsing twice into one instance does not double their entries.
     * Every scalar field is overwritten on each call, even when its key is absent.
     */
    @Override
    public OrderTable fromJson(JSONObject json) {
        // Returning before any field is touched leaves the instance unchanged; a caller that
        // chains on the result has to check it for null.
        if (json == null) return null;
        try {
            // optJSONArray yields null both when the key is missing and when its value is not an
            // array, and either way the current action_list is kept, so a response without the key
            // never clears entries from an earlier parse.
            JSONArray action_listArr = json.optJSONArray("action_list");
            if (action_listArr != null) {
                // The new list is assigned before the loop, so if an element fails below, the
                // previous list is already gone and only the entries parsed before the failure
                // remain.
                action_list = new ArrayList<LinkData>();
                for (int i = 0; i < action_listArr.length(); i++) {
                    // getJSONObject throws JSONException when an element is not an object, such as
                    // a bare number; the catch then ends the loop, so for an array of an object,
                    // the number 5 and another object only the first entry survives.
                    JSONObject action_listJson = action_listArr.getJSONObject(i);
                    LinkData action_listData = new LinkData();
                    action_listData.fromJson(action_listJson);
                    action_list.add(action_listData);
                }
            }
        } catch(JSONException e) {
            // This catch covers only the action_list block, so a bad element stops that list but
            // the scalar fields and the items list after it are still read.
            e.printStackTrace();
        }
        // optString returns a String for any value, for example 12 becomes "12", and an empty
        // string for a missing key, so the test passes for each key and the field is assigned on
        // every call.
        if (json.optString("add_time") != null) {
            this.add_time = json.optString("add_time");
        }
        // The seven addr_ keys are read independently; nothing checks that they arrive together,
        // so a response carrying only addr_city leaves the other six holding empty text.
        if (json.optString("addr_address") != null) {
            this.addr_address = json.optString("addr_address");
        }
        if (json.optString("addr_area") != null) {
            this.addr_area = json.optString("addr_area");
        }
        if (json.optString("addr_city") != null) {
            this.addr_city = json.optString("addr_city");
        }
        if (json.optString("addr_name") != null) {
            this.addr_name = json.optString("addr_name");
        }
        if (json.optString("addr_province") != null) {
            this.addr_province = json.optString("addr_province");
        }
        if (json.optString("addr_tele") != null) {
            this.addr_tele = json.optString("addr_tele");
        }
        if (json.optString("addr_zipcode") != null) {
            this.addr_zipcode = json.optString("addr_zipcode");
        }
        if (json.optString("audit_remark") != null) {
            this.audit_remark = json.optString("audit_remark");
        }
        if (json.optString("audit_status") != null) {
            this.audit_status = json.optString("audit_status");
        }
        // black_price and black_total keep the text the JSON gave with no arithmetic, so a value
        // of 0 is held as "0", while only a missing key produces empty text.
        if (json.optString("black_price") != null) {
            this.black_price = json.optString("black_price");
        }
        if (json.optString("black_status") != null) {
            this.black_status = json.optString("black_status");
        }
        if (json.optString("black_time") != null) {
            this.black_time = json.optString("black_time");
        }
        if (json.optString("black_total") != null) {
            this.black_total = json.optString("black_total");
        }
        if (json.optString("coins") != null) {
            this.coins = json.optString("coins");
        }
        if (json.optString("dev") != null) {
            this.dev = json.optString("dev");
        }
        // The eight express keys follow the same rule: a response that lacks them sets each of
        // these fields to empty text, replacing any earlier value on this instance.
        if (json.optString("express") != null) {
            this.express = json.optString("express");
        }
        if (json.optString("express_code") != null) {
            this.express_code = json.optString("express_code");
        }
        if (json.optString("express_info") != null) {
            this.express_info = json.optString("express_info");
        }
        if (json.optString("express_name") != null) {
            this.express_name = json.optString("express_name");
        }
        if (json.optString("express_remark") != null) {
            this.express_remark = json.optString("express_remark");
        }
        if (json.optString("express_sn") != null) {
            this.express_sn = json.optString("express_sn");
        }
        if (json.optString("express_time") != null) {
            this.express_time = json.optString("express_time");
        }
        if (json.optString("express_type") != null) {
            this.express_type = json.optString("express_type");
        }
        if (json.optString("gift") != null) {
            this.gift = json.optString("gift");
        }
        // Nothing compares the incoming id with the current one, so parsing a different order into
        // the same instance, such as the shared one, simply overwrites it along with everything
        // else.
        if (json.optString("id") != null) {
            this.id = json.optString("id");
        }
        if (json.optString("invite_level") != null) {
            this.invite_level = json.optString("invite_level");
        }
        if (json.optString("invite_order_id") != null) {
            this.invite_order_id = json.optString("invite_order_id");
        }
        if (json.optString("invite_prices") != null) {
            this.invite_prices = json.optString("invite_prices");
        }
        if (json.optString("invite_uid") != null) {
            this.invite_uid = json.optString("invite_uid");
        }
        if (json.optString("invite_uname") != null) {
            this.invite_uname = json.optString("invite_uname");
        }
        if (json.optString("is_del") != null) {
            this.is_del = json.optString("is_del");
        }
        if (json.optString("is_hide_price") != null) {
            this.is_hide_price = json.optString("is_hide_price");
        }
        if (json.optString("item_total_prices") != null) {
            this.item_total_prices = json.optString("item_total_prices");
        }
        try {
            // Parsed like action_list but in its own try block, so a bad element in one list
            // cannot stop the other; a missing or non-array items key keeps the current list.
            JSONArray itemsArr = json.optJSONArray("items");
            if (itemsArr != null) {
                items = new ArrayList<Order_itemTable>();
                for (int i = 0; i < itemsArr.length(); i++) {
                    JSONObject itemsJson = itemsArr.getJSONObject(i);
                    // Each element gets a new Order_itemTable that fills itself; the object passed
                    // to it is never null, because getJSONObject throws instead of returning null.
                    Order_itemTable itemsData = new Order_itemTable();
                    itemsData.fromJson(itemsJson);
                    items.add(itemsData);
                }
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
        if (json.optString("level_id") != null) {
            this.level_id = json.optString("level_id");
        }
        if (json.optString("order_comm") != null) {
            this.order_comm = json.optString("order_comm");
        }
        if (json.optString("order_level") != null) {
            this.order_level = json.optString("order_level");
        }
        if (json.optString("order_orderid") != null) {
            this.order_orderid = json.optString("order_orderid");
        }
        if (json.optString("order_prices") != null) {
            this.order_prices = json.optString("order_prices");
        }
        if (json.optString("order_uid") != null) {
            this.order_uid = json.optString("order_uid");
        }
        if (json.optString("order_uname") != null) {
            this.order_uname = json.optString("order_uname");
        }
        if (json.optString("orderid") != null) {
            this.orderid = json.optString("orderid");
        }
        if (json.optString("origin_order_id") != null) {
            this.origin_order_id = json.optString("origin_order_id");
        }
        if (json.optString("parent_level") != null) {
            this.parent_level = json.optString("parent_level");
        }
        if (json.optString("parent_tele") != null) {
            this.parent_tele = json.optString("parent_tele");
        }
        if (json.optString("parent_uid") != null) {
            this.parent_uid = json.optString("parent_uid");
        }
        if (json.optString("parent_uname") != null) {
            this.parent_uname = json.optString("parent_uname");
        }
        if (json.optString("pays") != null) {
            this.pays = json.optString("pays");
        }
        if (json.optString("pays_data") != null) {
            this.pays_data = json.optString("pays_data");
        }
        if (json.optString("pays_price") != null) {
            this.pays_price = json.optString("pays_price");
        }
        if (json.optString("pays_sn") != null) {
            this.pays_sn = json.optString("pays_sn");
        }
        if (json.optString("pays_status") != null) {
            this.pays_status = json.optString("pays_status");
        }
        if (json.optString("pays_time") != null) {
            this.pays_time = json.optString("pays_time");
        }
        if (json.optString("pays_title") != null) {
            this.pays_title = json.optString("pays_title");
        }
        if (json.optString("prices") != null) {
            this.prices = json.optString("prices");
        }
        if (json.optString("quan_id") != null) {
            this.quan_id = json.optString("quan_id");
        }
        if (json.optString("quan_price") != null) {
            this.quan_price = json.optString("quan_price");
        }
        if (json.optString("refund_remark") != null) {
            this.refund_remark = json.optString("refund_remark");
        }
        if (json.optString("refund_status") != null) {
            this.refund_status = json.optString("refund_status");
        }
        if (json.optString("remark") != null) {
            this.remark = json.optString("remark");
        }
        if (json.optString("remark_flag") != null) {
            this.remark_flag = json.optString("remark_flag");
        }
        if (json.optString("remark_info") != null) {
            this.remark_info = json.optString("remark_info");
        }
        if (json.optString("remark_time") != null) {
            this.remark_time = json.optString("remark_time");
        }
        if (json.optString("remark_uname") != null) {
            this.remark_uname = json.optString("remark_uname");
        }
        if (json.optString("score") != null) {
            this.score = json.optString("score");
        }
        // status, status_code and status_title are each read from their own key, so nothing keeps
        // them consistent with one another; each holds whatever text its key carries.
        if (json.optString("status") != null) {
            this.status = json.optString("status");
        }
        if (json.optString("status_code") != null) {
            this.status_code = json.optString("status_code");
        }
        if (json.optString("status_title") != null) {
            this.status_title = json.optString("status_title");
        }
        if (json.optString("tele") != null) {
            this.tele = json.optString("tele");
        }
        if (json.optString("total") != null) {
            this.total = json.optString("total");
        }
        if (json.optString("total_comm") != null) {
            this.total_comm = json.optString("total_comm");
        }
        if (json.optString("total_nums") != null) {
            this.total_nums = json.optString("total_nums");
        }
        if (json.optString("type") != null) {
            this.type = json.optString("type");
        }
        if (json.optString("type_title") != null) {
            this.type_title = json.optString("type_title");
        }
        if (json.optString("u1_uid") != null) {
            this.u1_uid = json.optString("u1_uid");
        }
        if (json.optString("u1_uname") != null) {
            this.u1_uname = json.optString("u1_uname");
        }
        if (json.optString("uid") != null) {
            this.uid = json.optString("uid");
        }
        if (json.optString("uname") != null) {
            this.uname = json.optString("uname");
        }
        // Last key read; once the two list blocks are past there is no failure path left, so every
        // remaining field is assigned before the method returns.
        if (json.optString("update_time") != null) {
            this.update_time = json.optString("update_time");
        }
        // Returning this lets a caller write new OrderTable().fromJson(obj) and use the result
        // directly, as long as obj is not null.
        return this;
    }

    @Override
    public JSONObject toJson() {
        // Builds a new JSONObject on every call, so changing the result does not change this
        // instance; list entries are converted afresh through their own toJson each time.
        JSONObject json = new JSONObject();
        try {
            // Both lists are written every time, even when empty, so an order with no actions
            // still yields an empty action_list array. This step needs action_list to be non-null,
            // because a NullPointerException is not a JSONException and the catch below would not
            // stop it.
            JSONArray action_listArr = new JSONArray();
            for (int i = 0; i < action_list.size(); i++) {
                action_listArr.put(action_list.get(i).toJson());
            }
            json.put("action_list", action_listArr);
            // Scalars are written only when not null, so a field never set is left out, while a
            // field parsed from a missing key holds empty text and is written with that empty
            // value.
            if (this.add_time != null) {
                json.put("add_time", this.add_time);
            }
            if (this.addr_address != null) {
                json.put("addr_address", this.addr_address);
            }
            if (this.addr_area != null) {
                json.put("addr_area", this.addr_area);
            }
            if (this.addr_city != null) {
                json.put("addr_city", this.addr_city);
            }
            if (this.addr_name != null) {
                json.put("addr_name", this.addr_name);
            }
            if (this.addr_province != null) {
                json.put("addr_province", this.addr_province);
            }
            if (this.addr_tele != null) {
                json.put("addr_tele", this.addr_tele);
            }
            if (this.addr_zipcode != null) {
                json.put("addr_zipcode", this.addr_zipcode);
            }
            if (this.audit_remark != null) {
                json.put("audit_remark", this.audit_remark);
            }
            if (this.audit_status != null) {
                json.put("audit_status", this.audit_status);
            }
            if (this.black_price != null) {
                json.put("black_price", this.black_price);
            }
            if (this.black_status != null) {
                json.put("black_status", this.black_status);
            }
            if (this.black_time != null) {
                json.put("black_time", this.black_time);
            }
            if (this.black_total != null) {
                json.put("black_total", this.black_total);
            }
            if (this.coins != null) {
                json.put("coins", this.coins);
            }
            if (this.dev != null) {
                json.put("dev", this.dev);
            }
            if (this.express != null) {
                json.put("express", this.express);
            }
            if (this.express_code != null) {
                json.put("express_code", this.express_code);
            }
            if (this.express_info != null) {
                json.put("express_info", this.express_info);
            }
            if (this.express_name != null) {
                json.put("express_name", this.express_name);
            }
            if (this.express_remark != null) {
                json.put("express_remark", this.express_remark);
            }
            if (this.express_sn != null) {
                json.put("express_sn", this.express_sn);
            }
            if (this.express_time != null) {
                json.put("express_time", this.express_time);
            }
            if (this.express_type != null) {
                json.put("express_type", this.express_type);
            }
            if (this.gift != null) {
                json.put("gift", this.gift);
            }
            // id gets no special treatment: a null id leaves the key out, and empty text is
            // written like any other value.
            if (this.id != null) {
                json.put("id", this.id);
            }
            if (this.invite_level != null) {
                json.put("invite_level", this.invite_level);
            }
            if (this.invite_order_id != null) {
                json.put("invite_order_id", this.invite_order_id);
            }
            if (this.invite_prices != null) {
                json.put("invite_prices", this.invite_prices);
            }
            if (this.invite_uid != null) {
                json.put("invite_uid", this.invite_uid);
            }
            if (this.invite_uname != null) {
                json.put("invite_uname", this.invite_uname);
            }
            if (this.is_del != null) {
                json.put("is_del", this.is_del);
            }
            if (this.is_hide_price != null) {
                json.put("is_hide_price", this.is_hide_price);
            }
            if (this.item_total_prices != null) {
                json.put("item_total_prices", this.item_total_prices);
            }
            // Same rule as action_list: the items array is always written, with each
            // Order_itemTable converting itself, and the list must be non-null here.
            JSONArray itemsArr = new JSONArray();
            for (int i = 0; i < items.size(); i++) {
                itemsArr.put(items.get(i).toJson());
            }
            json.put("items", itemsArr);
            if (this.level_id != null) {
                json.put("level_id", this.level_id);
            }
            if (this.order_comm != null) {
                json.put("order_comm", this.order_comm);
            }
            if (this.order_level != null) {
                json.put("order_level", this.order_level);
            }
            if (this.order_orderid != null) {
                json.put("order_orderid", this.order_orderid);
            }
            if (this.order_prices != null) {
                json.put("order_prices", this.order_prices);
            }
            if (this.order_uid != null) {
                json.put("order_uid", this.order_uid);
            }
            if (this.order_uname != null) {
                json.put("order_uname", this.order_uname);
            }
            if (this.orderid != null) {
                json.put("orderid", this.orderid);
            }
            if (this.origin_order_id != null) {
                json.put("origin_order_id", this.origin_order_id);
            }
            if (this.parent_level != null) {
                json.put("parent_level", this.parent_level);
            }
            if (this.parent_tele != null) {
                json.put("parent_tele", this.parent_tele);
            }
            if (this.parent_uid != null) {
                json.put("parent_uid", this.parent_uid);
            }
            if (this.parent_uname != null) {
                json.put("parent_uname", this.parent_uname);
            }
            if (this.pays != null) {
                json.put("pays", this.pays);
            }
            if (this.pays_data != null) {
                json.put("pays_data", this.pays_data);
            }
            if (this.pays_price != null) {
                json.put("pays_price", this.pays_price);
            }
            if (this.pays_sn != null) {
                json.put("pays_sn", this.pays_sn);
            }
            if (this.pays_status != null) {
                json.put("pays_status", this.pays_status);
            }
            if (this.pays_time != null) {
                json.put("pays_time", this.pays_time);
            }
            if (this.pays_title != null) {
                json.put("pays_title", this.pays_title);
            }
            if (this.prices != null) {
                json.put("prices", this.prices);
            }
            if (this.quan_id != null) {
                json.put("quan_id", this.quan_id);
            }
            if (this.quan_price != null) {
                json.put("quan_price", this.quan_price);
            }
            if (this.refund_remark != null) {
                json.put("refund_remark", this.refund_remark);
            }
            if (this.refund_status != null) {
                json.put("refund_status", this.refund_status);
            }
            if (this.remark != null) {
                json.put("remark", this.remark);
            }
            if (this.remark_flag != null) {
                json.put("remark_flag", this.remark_flag);
            }
            if (this.remark_info != null) {
                json.put("remark_info", this.remark_info);
            }
            if (this.remark_time != null) {
                json.put("remark_time", this.remark_time);
            }
            if (this.remark_uname != null) {
                json.put("remark_uname", this.remark_uname);
            }
            if (this.score != null) {
                json.put("score", this.score);
            }
            if (this.status != null) {
                json.put("status", this.status);
            }
            if (this.status_code != null) {
                json.put("status_code", this.status_code);
            }
            if (this.status_title != null) {
                json.put("status_title", this.status_title);
            }
            if (this.tele != null) {
                json.put("tele", this.tele);
            }
            if (this.total != null) {
                json.put("total", this.total);
            }
            if (this.total_comm != null) {
                json.put("total_comm", this.total_comm);
            }
            if (this.total_nums != null) {
                json.put("total_nums", this.total_nums);
            }
            if (this.type != null) {
                json.put("type", this.type);
            }
            if (this.type_title != null) {
                json.put("type_title", this.type_title);
            }
            if (this.u1_uid != null) {
                json.put("u1_uid", this.u1_uid);
            }
            if (this.u1_uname != null) {
                json.put("u1_uname", this.u1_uname);
            }
            if (this.uid != null) {
                json.put("uid", this.uid);
            }
            if (this.uname != null) {
                json.put("uname", this.uname);
            }
            if (this.update_time != null) {
                json.put("update_time", this.update_time);
            }
        } catch(JSONException e) {
            // A JSONException from any put ends the block early, and the object built up to that
            // point is still returned, so callers receive a partial result rather than an error.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * data must not be null, since its first field access would throw. A field that is null in
     * data leaves this instance's value alone, so a data object built with the no-argument
     * constructor and a few assignments changes only those fields. Returns this for chaining.
     */
    public OrderTable update(OrderTable data) {
        // Copies the reference, not the elements. Afterwards both instances hold the same list,
        // until a later fromJson on either one gives it a fresh list. Because the field starts
        // non-null, data's list replaces this one even when it is empty.
        if (data.action_list != null) {
            this.action_list = data.action_list;
        }
        // If data came from fromJson, none of its scalars are null, so all of them replace this
        // instance's values: with this.status "2" and data parsed from an object holding only id
        // "5", status becomes empty text and id becomes "5".
        if (data.add_time != null) {
            this.add_time = data.add_time;
        }
        if (data.addr_address != null) {
            this.addr_address = data.addr_address;
        }
        if (data.addr_area != null) {
            this.addr_area = data.addr_area;
        }
        if (data.addr_city != null) {
            this.addr_city = data.addr_city;
        }
        if (data.addr_name != null) {
            this.addr_name = data.addr_name;
        }
        if (data.addr_province != null) {
            this.addr_province = data.addr_province;
        }
        if (data.addr_tele != null) {
            this.addr_tele = data.addr_tele;
        }
        if (data.addr_zipcode != null) {
            this.addr_zipcode = data.addr_zipcode;
        }
        if (data.audit_remark != null) {
            this.audit_remark = data.audit_remark;
        }
        if (data.audit_status != null) {
            this.audit_status = data.audit_status;
        }
        if (data.black_price != null) {
            this.black_price = data.black_price;
        }
        if (data.black_status != null) {
            this.black_status = data.black_status;
        }
        if (data.black_time != null) {
            this.black_time = data.black_time;
        }
        if (data.black_total != null) {
            this.black_total = data.black_total;
        }
        if (data.coins != null) {
            this.coins = data.coins;
        }
        if (data.dev != null) {
            this.dev = data.dev;
        }
        if (data.express != null) {
            this.express = data.express;
        }
        if (data.express_code != null) {
            this.express_code = data.express_code;
        }
        if (data.express_info != null) {
            this.express_info = data.express_info;
        }
        if (data.express_name != null) {
            this.express_name = data.express_name;
        }
        if (data.express_remark != null) {
            this.express_remark = data.express_remark;
        }
        if (data.express_sn != null) {
            this.express_sn = data.express_sn;
        }
        if (data.express_time != null) {
            this.express_time = data.express_time;
        }
        if (data.express_type != null) {
            this.express_type = data.express_type;
        }
        if (data.gift != null) {
            this.gift = data.gift;
        }
        if (data.id != null) {
            this.id = data.id;
        }
        if (data.invite_level != null) {
            this.invite_level = data.invite_level;
        }
        if (data.invite_order_id != null) {
            this.invite_order_id = data.invite_order_id;
        }
        if (data.invite_prices != null) {
            this.invite_prices = data.invite_prices;
        }
        if (data.invite_uid != null) {
            this.invite_uid = data.invite_uid;
        }
        if (data.invite_uname != null) {
            this.invite_uname = data.invite_uname;
        }
        if (data.is_del != null) {
            this.is_del = data.is_del;
        }
        if (data.is_hide_price != null) {
            this.is_hide_price = data.is_hide_price;
        }
        if (data.item_total_prices != null) {
            this.item_total_prices = data.item_total_prices;
        }
        // Same reference copy as action_list: afterwards both instances share one items list, so
        // an entry added through either one is seen by both.
        if (data.items != null) {
            this.items = data.items;
        }
        if (data.level_id != null) {
            this.level_id = data.level_id;
        }
        if (data.order_comm != null) {
            this.order_comm = data.order_comm;
        }
        if (data.order_level != null) {
            this.order_level = data.order_level;
        }
        if (data.order_orderid != null) {
            this.order_orderid = data.order_orderid;
        }
        if (data.order_prices != null) {
            this.order_prices = data.order_prices;
        }
        if (data.order_uid != null) {
            this.order_uid = data.order_uid;
        }
        if (data.order_uname != null) {
            this.order_uname = data.order_uname;
        }
        if (data.orderid != null) {
            this.orderid = data.orderid;
        }
        if (data.origin_order_id != null) {
            this.origin_order_id = data.origin_order_id;
        }
        if (data.parent_level != null) {
            this.parent_level = data.parent_level;
        }
        if (data.parent_tele != null) {
            this.parent_tele = data.parent_tele;
        }
        if (data.parent_uid != null) {
            this.parent_uid = data.parent_uid;
        }
        if (data.parent_uname != null) {
            this.parent_uname = data.parent_uname;
        }
        if (data.pays != null) {
            this.pays = data.pays;
        }
        if (data.pays_data != null) {
            this.pays_data = data.pays_data;
        }
        if (data.pays_price != null) {
            this.pays_price = data.pays_price;
        }
        if (data.pays_sn != null) {
            this.pays_sn = data.pays_sn;
        }
        if (data.pays_status != null) {
            this.pays_status = data.pays_status;
        }
        if (data.pays_time != null) {
            this.pays_time = data.pays_time;
        }
        if (data.pays_title != null) {
            this.pays_title = data.pays_title;
        }
        if (data.prices != null) {
            this.prices = data.prices;
        }
        if (data.quan_id != null) {
            this.quan_id = data.quan_id;
        }
        if (data.quan_price != null) {
            this.quan_price = data.quan_price;
        }
        if (data.refund_remark != null) {
            this.refund_remark = data.refund_remark;
        }
        if (data.refund_status != null) {
            this.refund_status = data.refund_status;
        }
        if (data.remark != null) {
            this.remark = data.remark;
        }
        if (data.remark_flag != null) {
            this.remark_flag = data.remark_flag;
        }
        if (data.remark_info != null) {
            this.remark_info = data.remark_info;
        }
        if (data.remark_time != null) {
            this.remark_time = data.remark_time;
        }
        if (data.remark_uname != null) {
            this.remark_uname = data.remark_uname;
        }
        if (data.score != null) {
            this.score = data.score;
        }
        if (data.status != null) {
            this.status = data.status;
        }
        if (data.status_code != null) {
            this.status_code = data.status_code;
        }
        if (data.status_title != null) {
            this.status_title = data.status_title;
        }
        if (data.tele != null) {
            this.tele = data.tele;
        }
        if (data.total != null) {
            this.total = data.total;
        }
        if (data.total_comm != null) {
            this.total_comm = data.total_comm;
        }
        if (data.total_nums != null) {
            this.total_nums = data.total_nums;
        }
        if (data.type != null) {
            this.type = data.type;
        }
        if (data.type_title != null) {
            this.type_title = data.type_title;
        }
        if (data.u1_uid != null) {
            this.u1_uid = data.u1_uid;
        }
        if (data.u1_uname != null) {
            this.u1_uname = data.u1_uname;
        }
        if (data.uid != null) {
            this.uid = data.uid;
        }
        if (data.uname != null) {
            this.uname = data.uname;
        }
        // update_time is the last field copied; nothing compares old and new values, so the most
        // recent update call wins for every field its data carries.
        if (data.update_time != null) {
            this.update_time = data.update_time;
        }
        // Returns the same instance it changed, never a copy.
        return this;
    }

}

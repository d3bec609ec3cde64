/*
 * Wraps an order object, a list of price_calc_list rows and a status_tip string, converting them
 * to and from a JSON object with those keys. fromJson rebuilds each part from a response, toJson
 * writes order and status_tip only when set but always writes the array, and update adopts any
 * non-null field from another object. A static field holds one lazily created shared object.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.OrderTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderGetData extends BaseEntity {
    public OrderTable order;
    public ArrayList<LinkData> price_calc_list = new ArrayList<>();
    public String status_tip;
    public static OrderGetData instance;


    /**
     * Returns the object in the static field, creating it on first use.
     */
    public static OrderGetData getInstance() {
        if (instance == null) {
            instance = new OrderGetData();
        }
        return instance;
    }

    public OrderGetData() {
    }

    public OrderGetData(String str) {
        fromJson(str);
    }

    public OrderGetData(JSONObject json) {
        fromJson(json);
    }

    public OrderGetData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        // Replaced on every parse; when "order" is missing or not an object, optJSONObject hands
        // null to the OrderTable constructor.
        order = new OrderTable(json.optJSONObject("order"));

        try {
            // Rows replace any already held. A non-object element ends the loop early, and
            // status_tip is still read after the catch.
            JSONArray jsonArray_price_calc_list = json.optJSONArray("price_calc_list");
            if (jsonArray_price_calc_list != null) {
                price_calc_list = new ArrayList<>();
                for (int i = 0; i < jsonArray_price_calc_list.length(); i++) {
                    JSONObject json_price_calc_list = jsonArray_price_calc_list.getJSONObject(i);
                    LinkData item = new LinkData();
                    item.fromJson(json_price_calc_list);
                    price_calc_list.add(item);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing status_tip becomes an empty string, since optString never returns null for an
        // absent key.
        if (json.optString("status_tip") != null) {
            status_tip = json.optString("status_tip");
        }

        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {

            if (order != null) {
                JSONObject json_order = order.toJson();
                json.put("order", json_order);
            }

            JSONArray jsonArray_price_calc_list = new JSONArray();
            for (int i = 0; i < price_calc_list.size(); i++) {
                JSONObject json_price_calc_list = price_calc_list.get(i).toJson();
                jsonArray_price_calc_list.put(json_price_calc_list);
            }
            json.put("price_calc_list", jsonArray_price_calc_list);
            if (status_tip != null) {
                json.put("status_tip", status_tip);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Assigns references, so after a merge both objects share the same order and list; editing one
     * changes what the other sees.
     */
    public OrderGetData update(OrderGetData instance) {

        if (instance.order != null) {
            order = instance.order;
        }
        if (instance.price_calc_list != null) {
            price_calc_list = instance.price_calc_list;
        }
        if (instance.status_tip != null) {
            status_tip = instance.status_tip;
        }

        return this;
    }

}

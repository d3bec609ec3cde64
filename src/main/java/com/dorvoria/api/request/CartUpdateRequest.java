package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.CartUpdateParamsData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body listing cart item changes. fromJson turns each element of the "items" array into a
 * CartUpdateParamsData. toJson emits them in the same order, and update adopts another request's
 * list by reference.
 */
public class CartUpdateRequest extends BaseEntity {

    /**
     * Empty by default, so toJson on a fresh request gives an empty "items" array.
     */
    public ArrayList<CartUpdateParamsData> items = new ArrayList<>();


    public static CartUpdateRequest instance;

    public static CartUpdateRequest getInstance() {
        if (instance == null) {
            instance = new CartUpdateRequest();
        }
        return instance;
    }

    public CartUpdateRequest() {
    }

    public CartUpdateRequest(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public CartUpdateRequest(String jsonObject) {
        fromJson(jsonObject);
    }

    /**
     * Replaces items when present, so repeated parsing does not repeat entries. Null input
     * returns null.
     */
    public CartUpdateRequest fromJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        try {
            JSONArray jsonlist;
            jsonlist = jsonObject.optJSONArray("items");
            // A missing "items" array keeps the items already held.
            if (jsonlist != null) {
                items = new ArrayList<>();
                for (int i = 0; i < jsonlist.length(); i++) {
                    // A non-object element makes this throw, and the catch ends the loop. Earlier
                    // items stay, so parsing [item, null] keeps one.
                    JSONObject j = jsonlist.getJSONObject(i);
                    CartUpdateParamsData cls = new CartUpdateParamsData();
                    cls.fromJson(j);
                    items.add(cls);
                }
            }
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }
        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            JSONArray jsonlist = new JSONArray();
            for (int i = 0; i < this.items.size(); i++) {
                jsonlist.put(this.items.get(i).toJson());
            }
            // Emitted even with zero items.
            json.put("items", jsonlist);
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }
        return json;
    }

    public CartUpdateRequest update(CartUpdateRequest cls) {
        if (cls.items != null) {
            // Takes cls's list object itself, so both requests then share it.
            this.items = cls.items;
        }
        return this;
    }
}

/*
 * Request body holding cart item parameters for an add. fromJson rebuilds items from the "items"
 * array with one CartUpdateParamsData per element. toJson writes them back in the same order, and
 * update takes over another request's list by reference.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.CartUpdateParamsData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartAddRequest extends BaseEntity {

    /**
     * Initialized empty, so a request built with new serializes to an empty "items" array.
     */
    public ArrayList<CartUpdateParamsData> items = new ArrayList<>();


    public static CartAddRequest instance;

    public static CartAddRequest getInstance() {
        if (instance == null) {
            instance = new CartAddRequest();
        }
        return instance;
    }

    public CartAddRequest() {
    }

    public CartAddRequest(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public CartAddRequest(String jsonObject) {
        fromJson(jsonObject);
    }

    /**
     * Replaces items when present, so repeated parsing does not repeat entries. Null input
     * returns null.
     */
    public CartAddRequest fromJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        try {
            JSONArray jsonlist;
            jsonlist = jsonObject.optJSONArray("items");
            // No "items" array means the existing list is kept as it is.
            if (jsonlist != null) {
                items = new ArrayList<>();
                for (int i = 0; i < jsonlist.length(); i++) {
                    // Throws for an element that is not an object, and the loop then stops,
                    // leaving only the items before it; a parsed [item, 3] keeps one item.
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
            // Written even when empty.
            json.put("items", jsonlist);
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }
        return json;
    }

    public CartAddRequest update(CartAddRequest cls) {
        if (cls.items != null) {
            // The list is shared with cls, not copied, so editing one request's items changes the
            // other.
            this.items = cls.items;
        }
        return this;
    }
}

/*
 * Represents one user_level record with ten String fields and converts it between JSONObject and
 * fields. fromJson reads every key, toJson emits the non-null ones, and update overlays another
 * record's non-null values, all over the same ten keys in the same order. getInstance returns one
 * lazily created object shared through a public static field.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
* table_name: user_level
*/
public class User_levelTable extends BaseEntity {
    /**
     * Shared object handed out by getInstance; it is created on the first call and, since the
     * field is public, any code can reassign it.
     */
    public static User_levelTable instance = null;
    public static User_levelTable getInstance() {
        if (instance == null) {
            instance = new User_levelTable();
        }
        return instance;
    }

    /**
     * Thresholds and rates here are Strings, so rates "10" must be parsed before use; compared as
     * text, "9" sorts after "10".
     */
    public String coins;//购买所需熠星   get
    public String coins_min; //升级所需最低熠星   get
    public String coins_values;//熠星现值 get
    public String id;//会员等级ID   get
    public String invites;//邀请人数   get
    public String is_default;//默认会员等级   get
    public String min_order_total;//消费订单满多少钱   get
    public String prices;//购买会员所需金额   get
    public String rates;//赠送熠星比例%   get
    public String title;//等级名称   get
    
    public User_levelTable() {
        super();
    }
    /**
     * Populates fields from the object; null leaves them all null because the constructor ignores
     * fromJson's return value.
     */
    public User_levelTable(JSONObject json) {
        fromJson(json);
    }
    public User_levelTable(String str) {
        fromJson(str);
    }
    @Override
    public User_levelTable fromJson(JSONObject json) {
        // An early null return keeps any values already in place.
        if (json == null) return null;
        // A missing key still assigns "" since optString never returns null, so is_default ends as
        // "" when absent rather than staying null.
        if (json.optString("coins") != null)
            coins = json.optString("coins");
        if (json.optString("coins_min") != null)
            coins_min = json.optString("coins_min");
        if (json.optString("coins_values") != null)
            coins_values = json.optString("coins_values");
        if (json.optString("id") != null)
            id = json.optString("id");
        if (json.optString("invites") != null)
            invites = json.optString("invites");
        if (json.optString("is_default") != null)
            is_default = json.optString("is_default");
        if (json.optString("min_order_total") != null)
            min_order_total = json.optString("min_order_total");
        if (json.optString("prices") != null)
            prices = json.optString("prices");
        if (json.optString("rates") != null)
            rates = json.optString("rates");
        if (json.optString("title") != null)
            title = json.optString("title");
        return this;
    }

    @Override
    public JSONObject toJson() {
        // Only non-null fields become keys, so after fromJson all ten are present, possibly as
        // empty strings.
        JSONObject json = new JSONObject();
        try {
            if (coins != null) {
                json.put("coins", coins);
            }
            if (coins_min != null) {
                json.put("coins_min", coins_min);
            }
            if (coins_values != null) {
                json.put("coins_values", coins_values);
            }
            if (id != null) {
                json.put("id", id);
            }
            if (invites != null) {
                json.put("invites", invites);
            }
            if (is_default != null) {
                json.put("is_default", is_default);
            }
            if (min_order_total != null) {
                json.put("min_order_total", min_order_total);
            }
            if (prices != null) {
                json.put("prices", prices);
            }
            if (rates != null) {
                json.put("rates", rates);
            }
            if (title != null) {
                json.put("title", title);
            }
        } catch (JSONException e) {
            // The exception is printed and the object built so far is returned, lacking every key
            // after the failure.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Overlays table's non-null fields on this object and returns this; table must not be null.
     */
    public User_levelTable update(User_levelTable table) {
        if (table.coins!= null) {
            this.coins = table.coins;
        }
        if (table.coins_min!= null) {
            this.coins_min = table.coins_min;
        }
        if (table.coins_values!= null) {
            this.coins_values = table.coins_values;
        }
        if (table.id!= null) {
            this.id = table.id;
        }
        if (table.invites!= null) {
            this.invites = table.invites;
        }
        if (table.is_default!= null) {
            this.is_default = table.is_default;
        }
        if (table.min_order_total!= null) {
            this.min_order_total = table.min_order_total;
        }
        if (table.prices!= null) {
            this.prices = table.prices;
        }
        if (table.rates!= null) {
            this.rates = table.rates;
        }
        if (table.title!= null) {
            this.title = table.title;
        }
        return this;
    }

    /**
     * Constant table key user_level.
     */
    public String getShortName() {
        return "user_level";
    }
}

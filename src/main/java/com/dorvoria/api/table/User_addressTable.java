/*
 * Holds one user_address record as public String fields and converts it to and from org.json
 * objects. fromJson copies each known key out of a JSONObject into the matching field, toJson
 * writes back only the fields that are non-null, and update merges another record's non-null
 * fields into this one, so a partial record can patch a full one. fromJson and update return the
 * same instance, so calls can be chained. getInstance lazily creates one shared object held in a
 * public static field, so whatever one caller writes into it, every other caller sees.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
* table_name: user_address
* note: 会员地址
*/
public class User_addressTable extends BaseEntity {
    /**
     * Null until the first getInstance call; since the field is public, assigning it replaces the
     * object that all later getInstance calls return.
     */
    public static User_addressTable instance = null;
    public static User_addressTable getInstance() {
        if (instance == null) {
            instance = new User_addressTable();
        }
        return instance;
    }

    /**
     * All columns, ids and times included, are Strings, so a JSON number such as 3 arrives as "3"
     * and must be parsed before any comparison or arithmetic.
     */
    public String add_time;  //添加时间  get
    public String address; //详细收货地址 get
    public String area; //地区 get
    public String area_id; //地区id get
    public String city; //市 get
    public String city_id; //市id get
    public String country; //国家 get
    public String id;  //信息id get
    public String is_default; //是否默认 get
    public String name; //收件人name get
    public String province; //省 get
    public String province_id; //省id get
    public String remark; //备注 get
    public String status; //是否删除 get
    public String tele; //手机号码 get
    public String uid;  //用户id get
    public String uname; //用户账号 get
    public String zipcode; //收货编码 get

    public User_addressTable() {
        super();
    }
    /**
     * The result of fromJson is discarded, so passing null yields an object whose fields all stay
     * null instead of a null reference.
     */
    public User_addressTable(JSONObject json) {
        fromJson(json);
    }
    /**
     * Delegates to the String overload inherited from BaseEntity; how the text becomes fields is
     * decided there.
     */
    public User_addressTable(String str) {
        fromJson(str);
    }
    @Override
    public User_addressTable fromJson(JSONObject json) {
        // Returning early leaves existing values untouched, so fromJson(null) on a filled object
        // changes nothing and returns null rather than this.
        if (json == null) return null;
        // optString yields an empty string for a missing key, never null, so each assignment runs:
        // parsing {"city":"X"} sets city to "X" and every other field, address included, to "".
        if (json.optString("add_time") != null)
            add_time = json.optString("add_time");
        if (json.optString("address") != null)
            address = json.optString("address");
        if (json.optString("area") != null)
            area = json.optString("area");
        if (json.optString("area_id") != null)
            area_id = json.optString("area_id");
        if (json.optString("city") != null)
            city = json.optString("city");
        if (json.optString("city_id") != null)
            city_id = json.optString("city_id");
        if (json.optString("country") != null)
            country = json.optString("country");
        if (json.optString("id") != null)
            id = json.optString("id");
        if (json.optString("is_default") != null)
            is_default = json.optString("is_default");
        if (json.optString("name") != null)
            name = json.optString("name");
        if (json.optString("province") != null)
            province = json.optString("province");
        if (json.optString("province_id") != null)
            province_id = json.optString("province_id");
        if (json.optString("remark") != null)
            remark = json.optString("remark");
        if (json.optString("status") != null)
            status = json.optString("status");
        if (json.optString("tele") != null)
            tele = json.optString("tele");
        if (json.optString("uid") != null)
            uid = json.optString("uid");
        if (json.optString("uname") != null)
            uname = json.optString("uname");
        if (json.optString("zipcode") != null)
            zipcode = json.optString("zipcode");
        return this;
    }

    @Override
    public JSONObject toJson() {
        // Null fields are skipped, so a fresh object given only id serializes to a single key,
        // while one filled by fromJson has all 18 fields non-null and emits all 18 keys.
        JSONObject json = new JSONObject();
        try {
            if (add_time != null) {
                json.put("add_time", add_time);
            }
            if (address != null) {
                json.put("address", address);
            }
            if (area != null) {
                json.put("area", area);
            }
            if (area_id != null) {
                json.put("area_id", area_id);
            }
            if (city != null) {
                json.put("city", city);
            }
            if (city_id != null) {
                json.put("city_id", city_id);
            }
            if (country != null) {
                json.put("country", country);
            }
            if (id != null) {
                json.put("id", id);
            }
            if (is_default != null) {
                json.put("is_default", is_default);
            }
            if (name != null) {
                json.put("name", name);
            }
            if (province != null) {
                json.put("province", province);
            }
            if (province_id != null) {
                json.put("province_id", province_id);
            }
            if (remark != null) {
                json.put("remark", remark);
            }
            if (status != null) {
                json.put("status", status);
            }
            if (tele != null) {
                json.put("tele", tele);
            }
            if (uid != null) {
                json.put("uid", uid);
            }
            if (uname != null) {
                json.put("uname", uname);
            }
            if (zipcode != null) {
                json.put("zipcode", zipcode);
            }
        } catch (JSONException e) {
            // A failed put ends the try block, so later keys are absent from the returned object;
            // the error is printed and never reaches the caller.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Overwrites a field only when table's copy is non-null; an empty string still counts as set.
     * table itself must be non-null because its fields are read directly, and the return value is
     * this.
     */
    public User_addressTable update(User_addressTable table) {
        if (table.add_time!= null) {
            this.add_time= table.add_time;
        }
        if (table.address!= null) {
            this.address= table.address;
        }
        if (table.area!= null) {
            this.area= table.area;
        }
        if (table.area_id!= null) {
            this.area_id= table.area_id;
        }
        if (table.city!= null) {
            this.city= table.city;
        }
        if (table.city_id!= null) {
            this.city_id= table.city_id;
        }
        if (table.country!= null) {
            this.country= table.country;
        }
        if (table.id!= null) {
            this.id= table.id;
        }
        if (table.is_default!= null) {
            this.is_default= table.is_default;
        }
        if (table.name!= null) {
            this.name= table.name;
        }
        if (table.province!= null) {
            this.province= table.province;
        }
        if (table.province_id!= null) {
            this.province_id= table.province_id;
        }
        if (table.remark!= null) {
            this.remark= table.remark;
        }
        if (table.status!= null) {
            this.status= table.status;
        }
        if (table.tele!= null) {
            this.tele= table.tele;
        }
        if (table.uid!= null) {
            this.uid= table.uid;
        }
        if (table.uname!= null) {
            this.uname= table.uname;
        }
        if (table.zipcode!= null) {
            this.zipcode= table.zipcode;
        }
        return this;
    }

    /**
     * Fixed key equal to the table_name in the class comment, independent of field values.
     */
    public String getShortName() {
        return "user_address";
    }
}

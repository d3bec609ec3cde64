/*
 * Converts one user record between JSON and plain Java fields, and merges one record into another.
 * fromJson copies each known key that is present into a public String field, toJson writes each
 * non-null field back under the same key, and update copies each non-null field of another
 * instance over this one. Null carries one meaning through all three: a key absent from the input
 * leaves its field null, toJson then omits it and update then skips it. The one nested value,
 * user_level, is parsed and written through User_levelTable. getInstance hands out one shared,
 * lazily created instance.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field except user_level is a String, whatever JSON type the server sent, so callers parse
 * numbers or flags themselves. All fields are public and mutable, so any holder of a reference can
 * change them between calls.
 */
public class UserTable extends BaseEntity {

    /**
     * Leaves every field null. getInstance depends on it, and it is the usual start for an object
     * that update will fill.
     */
    public UserTable(){
    }
    /**
     * Public and writable, so code elsewhere can replace or clear the shared object. Once it is
     * set back to null, the next getInstance call builds a new, empty UserTable.
     */
    public static UserTable instance = null;

    /**
     * Returns the same object on every call until instance is reassigned. The object starts empty,
     * and callers fill it with fromJson or update.
     */
    public static UserTable getInstance(){
        // The check happens only here. A UserTable made with a constructor is a separate object
        // and is never stored in instance.
        if(instance == null){
            // Uses the no-argument constructor, so the shared object has no field values until
            // someone fills it.
            instance = new UserTable();
        }
        return instance;
    }

    /**
     * The value fromJson returns is thrown away here. A null argument makes fromJson return at
     * once, and the result is an object with all fields null, not a null reference.
     */
    public UserTable(JSONObject json) {
        // Runs in the constructor body, after field initialization, so the values fromJson sets
        // are the ones the new object keeps.
        fromJson(json);
    }

    /**
     * Passes the raw text to the fromJson(String) overload. This class does not override that
     * overload, so parsing the text and handling bad input happen there.
     */
    public UserTable(String json) {
        fromJson(json);
    }

    /**
     * Adding a field means adding a matching block to fromJson, toJson and update. A field missing
     * from one of them is silently dropped when the object is parsed, written out or merged.
     */
    public String activate_time;
    public String address;
    public String apply_agent_imgs;
    public String area;
    public String area_id;
    public String auth_level;
    public String auth_status;
    public String auth_time;
    public String bank_id;
    public String bank_img;
    public String bank_name;
    public String bank_subs;
    public String bank_tele;
    public String birthday;
    public String cardid;
    public String city;
    public String city_id;
    public String coins;
    public String comp_img;
    public String comp_law;
    public String comp_phone;
    public String comp_sn;
    public String comp_title;
    public String country;
    public String deviceid;
    public String email;
    public String favs;
    /**
     * Held as text like the rest, so an id sent as the number 42 is stored and compared as "42".
     */
    public String id;
    public String img;
    public String img_bg;
    public String img_fr;
    public String info;
    public String invite_pid;
    public String invite_remark;
    public String invite_u1;
    public String invite_u2;
    public String invite_u3;
    public String invite_u4;
    public String invite_u5;
    public String invite_uid;
    public String is_favs;
    public String is_friend;
    public String last_dev;
    public String last_invite_order_time;
    public String last_ip;
    public String last_lat;
    public String last_lng;
    public String last_sys;
    public String last_time;
    public String level_id;
    public String msg_sales;
    public String msg_sys;
    public String openid;
    public String orders;
    public String password;
    public String province;
    public String province_id;
    public String quans;
    public String realname;
    public String reg_dev;
    public String reg_ip;
    public String reg_time;
    public String remain_comm;
    public String score;
    public String sex;
    public String status;
    public String status_time;
    public String tele;
    public String token;
    public String u1_tree;
    public String u1_uid;
    public String u1_uname;
    public String unionid;
    /**
     * The only nested field. It is filled only when the input JSON has a "user_level" key, and it
     * is written out as a nested object, not as a string.
     */
    public User_levelTable user_level;
    public String username;
    public String weixin;

    /**
     * Copies every listed key present in data into this object and returns this, so calls can be
     * chained. Keys not listed here are ignored.
     */
    @Override
    public UserTable fromJson(JSONObject data) {
        // Returns null instead of this, so a chained call such as fromJson(null).toJson() throws
        // NullPointerException. Existing field values are not changed in that case.
        if ( data == null) return null;
        // Only keys present in the JSON are copied, so a field absent from it keeps its earlier
        // value (null on a new object). Non-string values are converted to text, so 12.5 becomes
        // "12.5" and 3 becomes "3".
        if (data.has("activate_time")) {
            // Every block that follows has the same shape. has() checks for the key and
            // optString() then reads it, so a value that is a JSON array or object is stored as
            // its JSON text, not as a parsed structure.
            this.activate_time = data.optString("activate_time");
        }
        if (data.has("address")) {
            this.address = data.optString("address");
        }
        if (data.has("apply_agent_imgs")) {
            this.apply_agent_imgs = data.optString("apply_agent_imgs");
        }
        if (data.has("area")) {
            this.area = data.optString("area");
        }
        if (data.has("area_id")) {
            this.area_id = data.optString("area_id");
        }
        if (data.has("auth_level")) {
            this.auth_level = data.optString("auth_level");
        }
        if (data.has("auth_status")) {
            this.auth_status = data.optString("auth_status");
        }
        if (data.has("auth_time")) {
            this.auth_time = data.optString("auth_time");
        }
        if (data.has("bank_id")) {
            this.bank_id = data.optString("bank_id");
        }
        if (data.has("bank_img")) {
            this.bank_img = data.optString("bank_img");
        }
        if (data.has("bank_name")) {
            this.bank_name = data.optString("bank_name");
        }
        if (data.has("bank_subs")) {
            this.bank_subs = data.optString("bank_subs");
        }
        if (data.has("bank_tele")) {
            this.bank_tele = data.optString("bank_tele");
        }
        if (data.has("birthday")) {
            this.birthday = data.optString("birthday");
        }
        if (data.has("cardid")) {
            this.cardid = data.optString("cardid");
        }
        if (data.has("city")) {
            this.city = data.optString("city");
        }
        if (data.has("city_id")) {
            this.city_id = data.optString("city_id");
        }
        if (data.has("coins")) {
            this.coins = data.optString("coins");
        }
        if (data.has("comp_img")) {
            this.comp_img = data.optString("comp_img");
        }
        if (data.has("comp_law")) {
            this.comp_law = data.optString("comp_law");
        }
        if (data.has("comp_phone")) {
            this.comp_phone = data.optString("comp_phone");
        }
        if (data.has("comp_sn")) {
            this.comp_sn = data.optString("comp_sn");
        }
        if (data.has("comp_title")) {
            this.comp_title = data.optString("comp_title");
        }
        if (data.has("country")) {
            this.country = data.optString("country");
        }
        if (data.has("deviceid")) {
            this.deviceid = data.optString("deviceid");
        }
        if (data.has("email")) {
            this.email = data.optString("email");
        }
        if (data.has("favs")) {
            this.favs = data.optString("favs");
        }
        if (data.has("id")) {
            // A JSON body that holds only some keys updates only those fields. Parsing {"id":7}
            // into a filled object changes id to "7" and leaves the other fields as they were.
            this.id = data.optString("id");
        }
        if (data.has("img")) {
            this.img = data.optString("img");
        }
        if (data.has("img_bg")) {
            this.img_bg = data.optString("img_bg");
        }
        if (data.has("img_fr")) {
            this.img_fr = data.optString("img_fr");
        }
        if (data.has("info")) {
            this.info = data.optString("info");
        }
        if (data.has("invite_pid")) {
            this.invite_pid = data.optString("invite_pid");
        }
        if (data.has("invite_remark")) {
            this.invite_remark = data.optString("invite_remark");
        }
        if (data.has("invite_u1")) {
            this.invite_u1 = data.optString("invite_u1");
        }
        if (data.has("invite_u2")) {
            this.invite_u2 = data.optString("invite_u2");
        }
        if (data.has("invite_u3")) {
            this.invite_u3 = data.optString("invite_u3");
        }
        if (data.has("invite_u4")) {
            this.invite_u4 = data.optString("invite_u4");
        }
        if (data.has("invite_u5")) {
            this.invite_u5 = data.optString("invite_u5");
        }
        if (data.has("invite_uid")) {
            this.invite_uid = data.optString("invite_uid");
        }
        if (data.has("is_favs")) {
            this.is_favs = data.optString("is_favs");
        }
        if (data.has("is_friend")) {
            this.is_friend = data.optString("is_friend");
        }
        if (data.has("last_dev")) {
            this.last_dev = data.optString("last_dev");
        }
        if (data.has("last_invite_order_time")) {
            this.last_invite_order_time = data.optString("last_invite_order_time");
        }
        if (data.has("last_ip")) {
            this.last_ip = data.optString("last_ip");
        }
        if (data.has("last_lat")) {
            this.last_lat = data.optString("last_lat");
        }
        if (data.has("last_lng")) {
            this.last_lng = data.optString("last_lng");
        }
        if (data.has("last_sys")) {
            this.last_sys = data.optString("last_sys");
        }
        if (data.has("last_time")) {
            this.last_time = data.optString("last_time");
        }
        if (data.has("level_id")) {
            this.level_id = data.optString("level_id");
        }
        if (data.has("msg_sales")) {
            this.msg_sales = data.optString("msg_sales");
        }
        if (data.has("msg_sys")) {
            this.msg_sys = data.optString("msg_sys");
        }
        if (data.has("openid")) {
            this.openid = data.optString("openid");
        }
        if (data.has("orders")) {
            this.orders = data.optString("orders");
        }
        if (data.has("password")) {
            // Stored as received with no change, like every other string field. toJson and update
            // treat it the same as the rest.
            this.password = data.optString("password");
        }
        if (data.has("province")) {
            this.province = data.optString("province");
        }
        if (data.has("province_id")) {
            this.province_id = data.optString("province_id");
        }
        if (data.has("quans")) {
            this.quans = data.optString("quans");
        }
        if (data.has("realname")) {
            this.realname = data.optString("realname");
        }
        if (data.has("reg_dev")) {
            this.reg_dev = data.optString("reg_dev");
        }
        if (data.has("reg_ip")) {
            this.reg_ip = data.optString("reg_ip");
        }
        if (data.has("reg_time")) {
            this.reg_time = data.optString("reg_time");
        }
        if (data.has("remain_comm")) {
            this.remain_comm = data.optString("remain_comm");
        }
        if (data.has("score")) {
            this.score = data.optString("score");
        }
        if (data.has("sex")) {
            this.sex = data.optString("sex");
        }
        if (data.has("status")) {
            this.status = data.optString("status");
        }
        if (data.has("status_time")) {
            this.status_time = data.optString("status_time");
        }
        if (data.has("tele")) {
            this.tele = data.optString("tele");
        }
        if (data.has("token")) {
            this.token = data.optString("token");
        }
        if (data.has("u1_tree")) {
            this.u1_tree = data.optString("u1_tree");
        }
        if (data.has("u1_uid")) {
            this.u1_uid = data.optString("u1_uid");
        }
        if (data.has("u1_uname")) {
            this.u1_uname = data.optString("u1_uname");
        }
        if (data.has("unionid")) {
            this.unionid = data.optString("unionid");
        }
        // When "user_level" is present but is not an object, optJSONObject passes null, and
        // user_level is still replaced by a new User_levelTable.
        if (data.has("user_level")) {
            // The new User_levelTable replaces the earlier one and is not merged into it. Any
            // values set on the old nested object before this call are lost from this object.
            this.user_level = new User_levelTable(data.optJSONObject("user_level"));
        }
        if (data.has("username")) {
            this.username = data.optString("username");
        }
        if (data.has("weixin")) {
            this.weixin = data.optString("weixin");
        }

        // Returns the same object it just filled, not a copy. Callers that keep an earlier
        // reference see the new values.
        return this;
    }

    /**
     * Builds a new JSONObject holding every non-null field under its own key. Null fields are left
     * out rather than written as JSON null, so an object that was parsed emits only the keys of
     * its input. password and token are written out like any other field.
     */
    @Override
    public JSONObject toJson() {
        // A fresh object is built on every call, so changing the returned JSON does not affect
        // this UserTable, and calling toJson twice gives two separate objects.
        JSONObject data = new JSONObject();
        try {
            if (this.activate_time != null) {
                // Each value is put as a Java String. A field that arrived as the number 3 is
                // written back as "3", so a round trip through fromJson and toJson turns JSON
                // numbers into JSON strings.
                data.put("activate_time", activate_time);
            }
            if (this.address != null) {
                data.put("address", address);
            }
            if (this.apply_agent_imgs != null) {
                data.put("apply_agent_imgs", apply_agent_imgs);
            }
            if (this.area != null) {
                data.put("area", area);
            }
            if (this.area_id != null) {
                data.put("area_id", area_id);
            }
            if (this.auth_level != null) {
                data.put("auth_level", auth_level);
            }
            if (this.auth_status != null) {
                data.put("auth_status", auth_status);
            }
            if (this.auth_time != null) {
                data.put("auth_time", auth_time);
            }
            if (this.bank_id != null) {
                data.put("bank_id", bank_id);
            }
            if (this.bank_img != null) {
                data.put("bank_img", bank_img);
            }
            if (this.bank_name != null) {
                data.put("bank_name", bank_name);
            }
            if (this.bank_subs != null) {
                data.put("bank_subs", bank_subs);
            }
            if (this.bank_tele != null) {
                data.put("bank_tele", bank_tele);
            }
            if (this.birthday != null) {
                data.put("birthday", birthday);
            }
            if (this.cardid != null) {
                data.put("cardid", cardid);
            }
            if (this.city != null) {
                data.put("city", city);
            }
            if (this.city_id != null) {
                data.put("city_id", city_id);
            }
            if (this.coins != null) {
                data.put("coins", coins);
            }
            if (this.comp_img != null) {
                data.put("comp_img", comp_img);
            }
            if (this.comp_law != null) {
                data.put("comp_law", comp_law);
            }
            if (this.comp_phone != null) {
                data.put("comp_phone", comp_phone);
            }
            if (this.comp_sn != null) {
                data.put("comp_sn", comp_sn);
            }
            if (this.comp_title != null) {
                data.put("comp_title", comp_title);
            }
            if (this.country != null) {
                data.put("country", country);
            }
            if (this.deviceid != null) {
                data.put("deviceid", deviceid);
            }
            if (this.email != null) {
                data.put("email", email);
            }
            if (this.favs != null) {
                data.put("favs", favs);
            }
            if (this.id != null) {
                // The id is written only when it is non-null. A UserTable made with the
                // no-argument constructor therefore serializes to {} until some field is set.
                data.put("id", id);
            }
            if (this.img != null) {
                data.put("img", img);
            }
            if (this.img_bg != null) {
                data.put("img_bg", img_bg);
            }
            if (this.img_fr != null) {
                data.put("img_fr", img_fr);
            }
            if (this.info != null) {
                data.put("info", info);
            }
            if (this.invite_pid != null) {
                data.put("invite_pid", invite_pid);
            }
            if (this.invite_remark != null) {
                data.put("invite_remark", invite_remark);
            }
            if (this.invite_u1 != null) {
                data.put("invite_u1", invite_u1);
            }
            if (this.invite_u2 != null) {
                data.put("invite_u2", invite_u2);
            }
            if (this.invite_u3 != null) {
                data.put("invite_u3", invite_u3);
            }
            if (this.invite_u4 != null) {
                data.put("invite_u4", invite_u4);
            }
            if (this.invite_u5 != null) {
                data.put("invite_u5", invite_u5);
            }
            if (this.invite_uid != null) {
                data.put("invite_uid", invite_uid);
            }
            if (this.is_favs != null) {
                data.put("is_favs", is_favs);
            }
            if (this.is_friend != null) {
                data.put("is_friend", is_friend);
            }
            if (this.last_dev != null) {
                data.put("last_dev", last_dev);
            }
            if (this.last_invite_order_time != null) {
                data.put("last_invite_order_time", last_invite_order_time);
            }
            if (this.last_ip != null) {
                data.put("last_ip", last_ip);
            }
            if (this.last_lat != null) {
                data.put("last_lat", last_lat);
            }
            if (this.last_lng != null) {
                data.put("last_lng", last_lng);
            }
            if (this.last_sys != null) {
                data.put("last_sys", last_sys);
            }
            if (this.last_time != null) {
                data.put("last_time", last_time);
            }
            if (this.level_id != null) {
                data.put("level_id", level_id);
            }
            if (this.msg_sales != null) {
                data.put("msg_sales", msg_sales);
            }
            if (this.msg_sys != null) {
                data.put("msg_sys", msg_sys);
            }
            if (this.openid != null) {
                data.put("openid", openid);
            }
            if (this.orders != null) {
                data.put("orders", orders);
            }
            if (this.password != null) {
                // Emitted under the same rule as every other key, so anything that logs or sends
                // the result of toJson carries this value.
                data.put("password", password);
            }
            if (this.province != null) {
                data.put("province", province);
            }
            if (this.province_id != null) {
                data.put("province_id", province_id);
            }
            if (this.quans != null) {
                data.put("quans", quans);
            }
            if (this.realname != null) {
                data.put("realname", realname);
            }
            if (this.reg_dev != null) {
                data.put("reg_dev", reg_dev);
            }
            if (this.reg_ip != null) {
                data.put("reg_ip", reg_ip);
            }
            if (this.reg_time != null) {
                data.put("reg_time", reg_time);
            }
            if (this.remain_comm != null) {
                data.put("remain_comm", remain_comm);
            }
            if (this.score != null) {
                data.put("score", score);
            }
            if (this.sex != null) {
                data.put("sex", sex);
            }
            if (this.status != null) {
                data.put("status", status);
            }
            if (this.status_time != null) {
                data.put("status_time", status_time);
            }
            if (this.tele != null) {
                data.put("tele", tele);
            }
            if (this.token != null) {
                data.put("token", token);
            }
            if (this.u1_tree != null) {
                data.put("u1_tree", u1_tree);
            }
            if (this.u1_uid != null) {
                data.put("u1_uid", u1_uid);
            }
            if (this.u1_uname != null) {
                data.put("u1_uname", u1_uname);
            }
            if (this.unionid != null) {
                data.put("unionid", unionid);
            }
            if (this.user_level != null) {
                // Writes the nested object that User_levelTable.toJson returns. fromJson later
                // reads it back with optJSONObject and builds a new User_levelTable from it.
                data.put("user_level", user_level.toJson());
            }
            if (this.username != null) {
                data.put("username", username);
            }
            if (this.weixin != null) {
                data.put("weixin", weixin);
            }

        } catch (JSONException e) {
            // A JSONException only prints a stack trace. The caller still gets the partly filled
            // object holding the keys put before the failure and receives no other sign of the
            // error.
            e.printStackTrace();
        }
        // Never returns null. At worst the result is an empty JSONObject.
        return data;
    }

    /**
     * one must not be null, since its first field is read at once and a null argument throws
     * NullPointerException. Only this object is changed, and one keeps its own values.
     */
    public UserTable update(UserTable one) {
        // An empty string counts as present and overwrites. Merging a freshly parsed UserTable
        // therefore replaces only the fields whose keys its JSON held.
        if (one.activate_time != null) {
            // Example: this.city is "A" and one.city is null, so city stays "A". If one.city is
            // "B", city becomes "B". A field can never be cleared back to null by update.
            this.activate_time = one.activate_time;
        }
        if (one.address != null) {
            this.address = one.address;
        }
        if (one.apply_agent_imgs != null) {
            this.apply_agent_imgs = one.apply_agent_imgs;
        }
        if (one.area != null) {
            this.area = one.area;
        }
        if (one.area_id != null) {
            this.area_id = one.area_id;
        }
        if (one.auth_level != null) {
            this.auth_level = one.auth_level;
        }
        if (one.auth_status != null) {
            this.auth_status = one.auth_status;
        }
        if (one.auth_time != null) {
            this.auth_time = one.auth_time;
        }
        if (one.bank_id != null) {
            this.bank_id = one.bank_id;
        }
        if (one.bank_img != null) {
            this.bank_img = one.bank_img;
        }
        if (one.bank_name != null) {
            this.bank_name = one.bank_name;
        }
        if (one.bank_subs != null) {
            this.bank_subs = one.bank_subs;
        }
        if (one.bank_tele != null) {
            this.bank_tele = one.bank_tele;
        }
        if (one.birthday != null) {
            this.birthday = one.birthday;
        }
        if (one.cardid != null) {
            this.cardid = one.cardid;
        }
        if (one.city != null) {
            this.city = one.city;
        }
        if (one.city_id != null) {
            this.city_id = one.city_id;
        }
        if (one.coins != null) {
            this.coins = one.coins;
        }
        if (one.comp_img != null) {
            this.comp_img = one.comp_img;
        }
        if (one.comp_law != null) {
            this.comp_law = one.comp_law;
        }
        if (one.comp_phone != null) {
            this.comp_phone = one.comp_phone;
        }
        if (one.comp_sn != null) {
            this.comp_sn = one.comp_sn;
        }
        if (one.comp_title != null) {
            this.comp_title = one.comp_title;
        }
        if (one.country != null) {
            this.country = one.country;
        }
        if (one.deviceid != null) {
            this.deviceid = one.deviceid;
        }
        if (one.email != null) {
            this.email = one.email;
        }
        if (one.favs != null) {
            this.favs = one.favs;
        }
        if (one.id != null) {
            // Even id is replaced when one carries a different non-null id. Merging a different
            // user's record into this one overwrites its identity.
            this.id = one.id;
        }
        if (one.img != null) {
            this.img = one.img;
        }
        if (one.img_bg != null) {
            this.img_bg = one.img_bg;
        }
        if (one.img_fr != null) {
            this.img_fr = one.img_fr;
        }
        if (one.info != null) {
            this.info = one.info;
        }
        if (one.invite_pid != null) {
            this.invite_pid = one.invite_pid;
        }
        if (one.invite_remark != null) {
            this.invite_remark = one.invite_remark;
        }
        if (one.invite_u1 != null) {
            this.invite_u1 = one.invite_u1;
        }
        if (one.invite_u2 != null) {
            this.invite_u2 = one.invite_u2;
        }
        if (one.invite_u3 != null) {
            this.invite_u3 = one.invite_u3;
        }
        if (one.invite_u4 != null) {
            this.invite_u4 = one.invite_u4;
        }
        if (one.invite_u5 != null) {
            this.invite_u5 = one.invite_u5;
        }
        if (one.invite_uid != null) {
            this.invite_uid = one.invite_uid;
        }
        if (one.is_favs != null) {
            this.is_favs = one.is_favs;
        }
        if (one.is_friend != null) {
            this.is_friend = one.is_friend;
        }
        if (one.last_dev != null) {
            this.last_dev = one.last_dev;
        }
        if (one.last_invite_order_time != null) {
            this.last_invite_order_time = one.last_invite_order_time;
        }
        if (one.last_ip != null) {
            this.last_ip = one.last_ip;
        }
        if (one.last_lat != null) {
            this.last_lat = one.last_lat;
        }
        if (one.last_lng != null) {
            this.last_lng = one.last_lng;
        }
        if (one.last_sys != null) {
            this.last_sys = one.last_sys;
        }
        if (one.last_time != null) {
            this.last_time = one.last_time;
        }
        if (one.level_id != null) {
            this.level_id = one.level_id;
        }
        if (one.msg_sales != null) {
            this.msg_sales = one.msg_sales;
        }
        if (one.msg_sys != null) {
            this.msg_sys = one.msg_sys;
        }
        if (one.openid != null) {
            this.openid = one.openid;
        }
        if (one.orders != null) {
            this.orders = one.orders;
        }
        if (one.password != null) {
            // The password and token are copied whenever they are non-null, so merging a parsed
            // response that carries these keys replaces the stored values.
            this.password = one.password;
        }
        if (one.province != null) {
            this.province = one.province;
        }
        if (one.province_id != null) {
            this.province_id = one.province_id;
        }
        if (one.quans != null) {
            this.quans = one.quans;
        }
        if (one.realname != null) {
            this.realname = one.realname;
        }
        if (one.reg_dev != null) {
            this.reg_dev = one.reg_dev;
        }
        if (one.reg_ip != null) {
            this.reg_ip = one.reg_ip;
        }
        if (one.reg_time != null) {
            this.reg_time = one.reg_time;
        }
        if (one.remain_comm != null) {
            this.remain_comm = one.remain_comm;
        }
        if (one.score != null) {
            this.score = one.score;
        }
        if (one.sex != null) {
            this.sex = one.sex;
        }
        if (one.status != null) {
            this.status = one.status;
        }
        if (one.status_time != null) {
            this.status_time = one.status_time;
        }
        if (one.tele != null) {
            this.tele = one.tele;
        }
        if (one.token != null) {
            this.token = one.token;
        }
        if (one.u1_tree != null) {
            this.u1_tree = one.u1_tree;
        }
        if (one.u1_uid != null) {
            this.u1_uid = one.u1_uid;
        }
        if (one.u1_uname != null) {
            this.u1_uname = one.u1_uname;
        }
        if (one.unionid != null) {
            this.unionid = one.unionid;
        }
        if (one.user_level != null) {
            // Copies the reference, not a copy of the object. Afterwards both UserTables share one
            // User_levelTable, and a change made through either is seen by the other.
            this.user_level = one.user_level;
        }
        if (one.username != null) {
            this.username = one.username;
        }
        if (one.weixin != null) {
            this.weixin = one.weixin;
        }

        // Returns this, so a caller can chain update with toJson, as in
        // target.update(incoming).toJson().
        return this;
    }

    /**
     * Returns a fixed label that depends on no field. The result is the same for every instance,
     * including the shared one from getInstance.
     */
    public String getShortName() {
        return "user";
    }
}

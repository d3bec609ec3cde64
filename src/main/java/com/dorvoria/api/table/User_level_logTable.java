/*
 * Models one user_level_log record as 17 public String fields with JSON conversion both ways.
 * fromJson takes a JSONObject apart key by key, toJson puts the non-null fields back into a new
 * JSONObject, and update folds another record's non-null fields into this one. The same 17 keys
 * appear in all three methods. getInstance lazily makes a single shared object kept in a public
 * static field.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
* table_name: user_level_log
* note: 会员升级记录
*/
public class User_level_logTable extends BaseEntity {
    /**
     * Empty until getInstance first runs; afterwards every getInstance call returns this same
     * object unless code reassigns the public field.
     */
    public static User_level_logTable instance = null;
    public static User_level_logTable getInstance() {
        if (instance == null) {
            instance = new User_level_logTable();
        }
        return instance;
    }

    /**
     * Times such as add_time, cancel_time and update_time are stored as the raw text from JSON,
     * with no parsing or format check.
     */
    public String add_time; //付款时间    get

    public String cancel_time; //取消时间   get

    public String coins; //赠送熠星    get

    public String id; //ID  get

    /**
     * is_invite_job, is_order_job and is_recharge_job have no comment; they are read, written and
     * merged under keys equal to their names, and a JSON true or 1 arrives as "true" or "1".
     */
    public String is_invite_job;

    public String is_order_job;

    public String is_recharge_job;

    public String level_id; //等级ID    get

    /**
     * old_level_id and level_id are separate fields; nothing here checks or links them.
     */
    public String old_level_id; //原等级ID   get

    public String prices; //金额    get

    public String remark; //说明    get

    public String status; //是否升级成功   get

    public String status_title;

    public String title; //等级   get

    public String uid; //用户ID   get

    public String uname; //账号   get

    public String update_time; //升级时间   get

    
    public User_level_logTable() {
        super();
    }
    /**
     * Reads the object into the fields; with null every field stays null, since the return value
     * of fromJson is not used.
     */
    public User_level_logTable(JSONObject json) {
        fromJson(json);
    }
    /**
     * Passes the text to BaseEntity's String overload of fromJson.
     */
    public User_level_logTable(String str) {
        fromJson(str);
    }
    @Override
    public User_level_logTable fromJson(JSONObject json) {
        // Null input returns null and leaves existing fields as they were.
        if (json == null) return null;
        // optString gives "" for a missing key, so each field is assigned: parsing {"id":"7"} sets
        // id to "7" and the other 16 fields, cancel_time included, to "".
        if (json.optString("add_time") != null)
            add_time = json.optString("add_time");
        if (json.optString("cancel_time") != null)
            cancel_time = json.optString("cancel_time");
        if (json.optString("coins") != null)
            coins = json.optString("coins");
        if (json.optString("id") != null)
            id = json.optString("id");
        if (json.optString("is_invite_job") != null)
            is_invite_job = json.optString("is_invite_job");
        if (json.optString("is_order_job") != null)
            is_order_job = json.optString("is_order_job");
        if (json.optString("is_recharge_job") != null)
            is_recharge_job = json.optString("is_recharge_job");
        if (json.optString("level_id") != null)
            level_id = json.optString("level_id");
        if (json.optString("old_level_id") != null)
            old_level_id = json.optString("old_level_id");
        if (json.optString("prices") != null)
            prices = json.optString("prices");
        if (json.optString("remark") != null)
            remark = json.optString("remark");
        if (json.optString("status") != null)
            status = json.optString("status");
        if (json.optString("status_title") != null)
            status_title = json.optString("status_title");
        if (json.optString("title") != null)
            title = json.optString("title");
        if (json.optString("uid") != null)
            uid = json.optString("uid");
        if (json.optString("uname") != null)
            uname = json.optString("uname");
        if (json.optString("update_time") != null)
            update_time = json.optString("update_time");
        return this;
    }

    @Override
    public JSONObject toJson() {
        // Skips null fields, so the key set tracks which fields were assigned; an object filled by
        // fromJson carries all 17 keys.
        JSONObject json = new JSONObject();
        try {
            if (add_time != null) {
                json.put("add_time", add_time);
            }
            if (cancel_time != null) {
                json.put("cancel_time", cancel_time);
            }
            if (coins != null) {
                json.put("coins", coins);
            }
            if (id != null) {
                json.put("id", id);
            }
            if (is_invite_job != null) {
                json.put("is_invite_job", is_invite_job);
            }
            if (is_order_job != null) {
                json.put("is_order_job", is_order_job);
            }
            if (is_recharge_job != null) {
                json.put("is_recharge_job", is_recharge_job);
            }
            if (level_id != null) {
                json.put("level_id", level_id);
            }
            if (old_level_id != null) {
                json.put("old_level_id", old_level_id);
            }
            if (prices != null) {
                json.put("prices", prices);
            }
            if (remark != null) {
                json.put("remark", remark);
            }
            if (status != null) {
                json.put("status", status);
            }
            if (status_title != null) {
                json.put("status_title", status_title);
            }
            if (title != null) {
                json.put("title", title);
            }
            if (uid != null) {
                json.put("uid", uid);
            }
            if (uname != null) {
                json.put("uname", uname);
            }
            if (update_time != null) {
                json.put("update_time", update_time);
            }
        } catch (JSONException e) {
            // A thrown JSONException leaves out the keys not yet added; it is printed and not
            // rethrown.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * For each field, table's value replaces this one's only when it is non-null, and "" still
     * replaces. Reads table's fields directly, so table must not be null, and returns this.
     */
    public User_level_logTable update(User_level_logTable table) {
        if (table.add_time!= null) {
            this.add_time = table.add_time;
        }
        if (table.cancel_time!= null) {
            this.cancel_time = table.cancel_time;
        }
        if (table.coins!= null) {
            this.coins = table.coins;
        }
        if (table.id!= null) {
            this.id = table.id;
        }
        if (table.is_invite_job!= null) {
            this.is_invite_job = table.is_invite_job;
        }
        if (table.is_order_job!= null) {
            this.is_order_job = table.is_order_job;
        }
        if (table.is_recharge_job!= null) {
            this.is_recharge_job = table.is_recharge_job;
        }
        if (table.level_id!= null) {
            this.level_id = table.level_id;
        }
        if (table.old_level_id!= null) {
            this.old_level_id = table.old_level_id;
        }
        if (table.prices!= null) {
            this.prices = table.prices;
        }
        if (table.remark!= null) {
            this.remark = table.remark;
        }
        if (table.status!= null) {
            this.status = table.status;
        }
        if (table.status_title!= null) {
            this.status_title = table.status_title;
        }
        if (table.title!= null) {
            this.title = table.title;
        }
        if (table.uid!= null) {
            this.uid = table.uid;
        }
        if (table.uname!= null) {
            this.uname = table.uname;
        }
        if (table.update_time!= null) {
            this.update_time = table.update_time;
        }
        return this;
    }

    /**
     * Fixed key user_level_log, matching the class comment's table_name.
     */
    public String getShortName() {
        return "user_level_log";
    }
}

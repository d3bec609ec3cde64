/*
 * Carries one user_apply record as 26 public String fields and maps it to and from org.json
 * objects. A JSONObject comes in through fromJson or the constructors, and each key lands in the
 * field of the same name. toJson rebuilds a JSONObject from the non-null fields, and update copies
 * the non-null fields of another record over this one. The three methods share one key list, so a
 * field added to one must be added to all three or it is lost on a round trip. A single shared
 * instance is available through getInstance and its public static field.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
* table_name: user_apply
*/
public class User_applyTable extends BaseEntity {
    /**
     * Created lazily by getInstance and kept for the life of the class; because it is public, any
     * code can replace or clear it.
     */
    public static User_applyTable instance = null;
    public static User_applyTable getInstance() {
        if (instance == null) {
            instance = new User_applyTable();
        }
        return instance;
    }

    public String account;  //账号  get
    public String add_time; //申请时间 get
    public String admin_remark;  //内部备注  get
    public String apply_sn; //订单编号 get
    public String bank_id;  //银行ID  get    
    public String bank_name; //银行名称   get
    /**
     * Money values such as fee, pay_price, price and total are Strings holding whatever text the
     * JSON gave, so summing or comparing them means parsing them first.
     */
    public String fee;  //收益   get
    public String id;  //订单ID get    
    public String pay_msg;  //打款说明   get    
    public String pay_price;  //打款金额   get    
    public String pay_sn;  //打款单号   get    
    public String pay_status;  //是否打款  get    
    public String pay_time;   //打款时间 get   
    public String pays;  //类型   get    
     /**
      * pays_status, status_color and status_title carry no comment; they pass through fromJson,
      * toJson and update under keys identical to their names, like every other field.
      */
     public String pays_status;
    public String price;  //申请金额   get    
    public String realname;  //真实姓名   get    
    public String remark; //申请备注   get    
    public String status;  //提现状态   get    
    public String status_color;
    public String status_title;
    public String tele;  //手机号码   get    
    public String title;  //提现方式   get    
    /**
     * total is read and written like any other field; nothing here computes it from price.
     */
    public String total;  //申请金额求和  get   
    public String uid;   //用户ID   get   
    public String uname;  //用户账号   get   
    
    public User_applyTable() {
        super();
    }
    /**
     * Fills fields straight from the object; a null argument is accepted and just leaves all
     * fields null.
     */
    public User_applyTable(JSONObject json) {
        fromJson(json);
    }
    /**
     * Routes the text to the String form of fromJson from BaseEntity; the parsing rules live
     * there.
     */
    public User_applyTable(String str) {
        fromJson(str);
    }
    @Override
    public User_applyTable fromJson(JSONObject json) {
        // No field is cleared on null input; an object already filled keeps its values, and the
        // caller gets null back.
        if (json == null) return null;
        // Because optString returns "" for an absent key, a reply holding only id and status still
        // sets account, bank_name and the rest to "", overwriting earlier values.
        if (json.optString("account") != null)
            account = json.optString("account");
        if (json.optString("add_time") != null)
            add_time = json.optString("add_time");
        if (json.optString("admin_remark") != null)
            admin_remark = json.optString("admin_remark");
        if (json.optString("apply_sn") != null)
            apply_sn = json.optString("apply_sn");
        if (json.optString("bank_id") != null)
            bank_id = json.optString("bank_id");
        if (json.optString("bank_name") != null)
            bank_name = json.optString("bank_name");
        if (json.optString("fee") != null)
            fee = json.optString("fee");
        if (json.optString("id") != null)
            id = json.optString("id");
        if (json.optString("pay_msg") != null)
            pay_msg = json.optString("pay_msg");
        if (json.optString("pay_price") != null)
            pay_price = json.optString("pay_price");
        if (json.optString("pay_sn") != null)
            pay_sn = json.optString("pay_sn");
        if (json.optString("pay_status") != null)
            pay_status = json.optString("pay_status");
        if (json.optString("pay_time") != null)
            pay_time = json.optString("pay_time");
        if (json.optString("pays") != null)
            pays = json.optString("pays");
        // Non-string JSON values are turned into text here too; a numeric pays_status of 1 becomes
        // "1".
        if (json.optString("pays_status") != null)
            pays_status = json.optString("pays_status");
        if (json.optString("price") != null)
            price = json.optString("price");
        if (json.optString("realname") != null)
            realname = json.optString("realname");
        if (json.optString("remark") != null)
            remark = json.optString("remark");
        if (json.optString("status") != null)
            status = json.optString("status");
        if (json.optString("status_color") != null)
            status_color = json.optString("status_color");
        if (json.optString("status_title") != null)
            status_title = json.optString("status_title");
        if (json.optString("tele") != null)
            tele = json.optString("tele");
        if (json.optString("title") != null)
            title = json.optString("title");
        if (json.optString("total") != null)
            total = json.optString("total");
        if (json.optString("uid") != null)
            uid = json.optString("uid");
        if (json.optString("uname") != null)
            uname = json.optString("uname");
        return this;
    }

    @Override
    public JSONObject toJson() {
        // Each key is added only when its field is non-null, so an object built with the no-arg
        // constructor and given two fields produces a two-key object.
        JSONObject json = new JSONObject();
        try {
            if (account != null) {
                json.put("account", account);
            }
            if (add_time != null) {
                json.put("add_time", add_time);
            }
            if (admin_remark != null) {
                json.put("admin_remark", admin_remark);
            }
            if (apply_sn != null) {
                json.put("apply_sn", apply_sn);
            }
            if (bank_id != null) {
                json.put("bank_id", bank_id);
            }
            if (bank_name != null) {
                json.put("bank_name", bank_name);
            }
            if (fee != null) {
                json.put("fee", fee);
            }
            if (id != null) {
                json.put("id", id);
            }
            if (pay_msg != null) {
                json.put("pay_msg", pay_msg);
            }
            if (pay_price != null) {
                json.put("pay_price", pay_price);
            }
            if (pay_sn != null) {
                json.put("pay_sn", pay_sn);
            }
            if (pay_status != null) {
                json.put("pay_status", pay_status);
            }
            if (pay_time != null) {
                json.put("pay_time", pay_time);
            }
            if (pays != null) {
                json.put("pays", pays);
            }
            if (pays_status != null) {
                json.put("pays_status", pays_status);
            }
            if (price != null) {
                json.put("price", price);
            }
            if (realname != null) {
                json.put("realname", realname);
            }
            if (remark != null) {
                json.put("remark", remark);
            }
            if (status != null) {
                json.put("status", status);
            }
            if (status_color != null) {
                json.put("status_color", status_color);
            }
            if (status_title != null) {
                json.put("status_title", status_title);
            }
            if (tele != null) {
                json.put("tele", tele);
            }
            if (title != null) {
                json.put("title", title);
            }
            if (total != null) {
                json.put("total", total);
            }
            if (uid != null) {
                json.put("uid", uid);
            }
            if (uname != null) {
                json.put("uname", uname);
            }
        } catch (JSONException e) {
            // Any JSONException aborts the remaining puts; it is printed to standard error and the
            // partly built object is returned anyway.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Merges table into this: non-null values win, and nulls keep what is here. For example,
     * this.status "0" and table.status "1" give "1", while a null table.remark keeps this.remark.
     * A null table throws NullPointerException on the first field read.
     */
    public User_applyTable update(User_applyTable table) {
        if (table.account!= null) {
            this.account = table.account;
        }
        if (table.add_time!= null) {
            this.add_time = table.add_time;
        }
        if (table.admin_remark!= null) {
            this.admin_remark = table.admin_remark;
        }
        if (table.apply_sn!= null) {
            this.apply_sn = table.apply_sn;
        }
        if (table.bank_id!= null) {
            this.bank_id = table.bank_id;
        }
        if (table.bank_name!= null) {
            this.bank_name = table.bank_name;
        }
        if (table.fee!= null) {
            this.fee = table.fee;
        }
        if (table.id!= null) {
            this.id = table.id;
        }
        if (table.pay_msg!= null) {
            this.pay_msg = table.pay_msg;
        }
        if (table.pay_price!= null) {
            this.pay_price = table.pay_price;
        }
        if (table.pay_sn!= null) {
            this.pay_sn = table.pay_sn;
        }
        if (table.pay_status!= null) {
            this.pay_status = table.pay_status;
        }
        if (table.pay_time!= null) {
            this.pay_time = table.pay_time;
        }
        if (table.pays!= null) {
            this.pays = table.pays;
        }
        if (table.pays_status!= null) {
            this.pays_status = table.pays_status;
        }
        if (table.price!= null) {
            this.price = table.price;
        }
        if (table.realname!= null) {
            this.realname = table.realname;
        }
        if (table.remark!= null) {
            this.remark = table.remark;
        }
        if (table.status!= null) {
            this.status = table.status;
        }
        if (table.status_color!= null) {
            this.status_color = table.status_color;
        }
        if (table.status_title!= null) {
            this.status_title = table.status_title;
        }
        if (table.tele!= null) {
            this.tele = table.tele;
        }
        if (table.title!= null) {
            this.title = table.title;
        }
        if (table.total!= null) {
            this.total = table.total;
        }
        if (table.uid!= null) {
            this.uid = table.uid;
        }
        if (table.uname!= null) {
            this.uname = table.uname;
        }
        return this;
    }

    /**
     * Returns the fixed table key user_apply, whatever the field values.
     */
    public String getShortName() {
        return "user_apply";
    }
}

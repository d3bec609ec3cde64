/*
 * Holds one ad record as public String fields plus a nested Ad_contentData, and converts it to and
 * from org.json objects. The JSON constructors run fromJson, which reads each key with optString.
 * toJson writes back only the non-null fields, under the same key names. update merges another
 * instance into this one field by field, and getInstance hands out one lazily created empty
 * instance shared by its callers. No value is checked or converted, so numbers and times stay as
 * the strings the JSON gave.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.Ad_contentData;

import org.json.JSONException;
import org.json.JSONObject;

public class Ad_appTable extends BaseEntity {
    public Ad_appTable(){}
    public static Ad_appTable instance;
    /**
     * The first call creates the instance with the no-arg constructor, so all its fields start
     * null; later calls return that same object.
     */
    public static Ad_appTable getInstance(){
        if(instance == null) instance = new Ad_appTable();
        return instance;
    }
    /**
     * The result of fromJson is ignored here, so a null argument still yields an object, with
     * every field left null.
     */
    public Ad_appTable(JSONObject jsonObject){
        fromJson(jsonObject);
    }
    public Ad_appTable(String jsonString){
        fromJson(jsonString);
    }
    @Override
    public Ad_appTable fromJson(JSONObject jsonObject) {
        // Direct callers get null instead of this when there is nothing to read, and the fields
        // keep their current values.
        if (jsonObject == null) return null;

        // The nested object is built even when the key is missing and optJSONObject passes null.
        // So after this line ad_content is never null, and toJson always calls its toJson.
        ad_content = new Ad_contentData(jsonObject.optJSONObject("ad_content"));
        // optString gives an empty string for a missing key, so these checks always pass: input
        // {"id":"7"} sets id to "7" and every other String field to "".
        if(jsonObject.optString("add_time") !=null) add_time = jsonObject.optString("add_time");
        if(jsonObject.optString("app_type") !=null) app_type = jsonObject.optString("app_type");
        if(jsonObject.optString("board_id") !=null) board_id = jsonObject.optString("board_id");
        if(jsonObject.optString("content") !=null) content = jsonObject.optString("content");
        if(jsonObject.optString("desc") !=null) desc = jsonObject.optString("desc");
        if(jsonObject.optString("end_time") !=null) end_time = jsonObject.optString("end_time");
        if(jsonObject.optString("height") !=null) height = jsonObject.optString("height");
        if(jsonObject.optString("id") !=null) id = jsonObject.optString("id");
        if(jsonObject.optString("img") !=null) img = jsonObject.optString("img");
        if(jsonObject.optString("name") !=null) name = jsonObject.optString("name");
        if(jsonObject.optString("nums") !=null) nums = jsonObject.optString("nums");
        if(jsonObject.optString("ordid") !=null) ordid = jsonObject.optString("ordid");
        if(jsonObject.optString("price") !=null) price = jsonObject.optString("price");
        if(jsonObject.optString("remain_time") !=null) remain_time = jsonObject.optString("remain_time");
        if(jsonObject.optString("start_time") !=null) start_time = jsonObject.optString("start_time");
        if(jsonObject.optString("status") !=null) status = jsonObject.optString("status");
        if(jsonObject.optString("type") !=null) type = jsonObject.optString("type");
        if(jsonObject.optString("width") !=null) width = jsonObject.optString("width");
        return this;
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Null fields are left out rather than written as JSON null. After fromJson none of
            // them is null, so missing keys come back out as empty strings.
            if (ad_content != null) jsonObject.put("ad_content", ad_content.toJson());
            if (add_time != null) jsonObject.put("add_time", add_time);
            if (app_type != null) jsonObject.put("app_type", app_type);
            if (board_id != null) jsonObject.put("board_id", board_id);
            if (content != null) jsonObject.put("content", content);
            if (desc != null) jsonObject.put("desc", desc);
            if (end_time != null) jsonObject.put("end_time", end_time);
            if (height != null) jsonObject.put("height", height);
            if (id != null) jsonObject.put("id", id);
            if (img != null) jsonObject.put("img", img);
            if (name != null) jsonObject.put("name", name);
            if (nums != null) jsonObject.put("nums", nums);
            if (ordid != null) jsonObject.put("ordid", ordid);
            if (price != null) jsonObject.put("price", price);
            if (remain_time != null) jsonObject.put("remain_time", remain_time);
            if (start_time != null) jsonObject.put("start_time", start_time);
            if (status != null) jsonObject.put("status", status);
            if (type != null) jsonObject.put("type", type);
            if (width != null) jsonObject.put("width", width);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public Ad_contentData ad_content;
    public String add_time;
    public String app_type;
    public String board_id;
    public String content;
    public String desc;
    public String end_time;
    public String height;
    public String id;
    public String img;
    public String name;
    public String nums;
    public String ordid;
    public String price;
    public String remain_time;
    public String start_time;
    public String status;
    public String type;
    public String width;

    /**
     * Each non-null field of table replaces the one here, and null fields keep the current value:
     * merging {id=null, name="B"} into {id="1", name="A"} gives {id="1", name="B"}. Values are
     * shared by reference, including ad_content, and a null table throws NullPointerException.
     */
    public Ad_appTable update(Ad_appTable table) {
        if (table.ad_content != null) this.ad_content = table.ad_content;
        if (table.add_time != null) this.add_time = table.add_time;
        if (table.app_type != null) this.app_type = table.app_type;
        if (table.board_id != null) this.board_id = table.board_id;
        if (table.content != null) this.content = table.content;
        if (table.desc != null) this.desc = table.desc;
        if (table.end_time != null) this.end_time = table.end_time;
        if (table.height != null) this.height = table.height;
        if (table.id != null) this.id = table.id;
        if (table.img != null) this.img = table.img;
        if (table.name != null) this.name = table.name;
        if (table.nums != null) this.nums = table.nums;
        if (table.ordid != null) this.ordid = table.ordid;
        if (table.price != null) this.price = table.price;
        if (table.remain_time != null) this.remain_time = table.remain_time;
        if (table.start_time != null) this.start_time = table.start_time;
        if (table.status != null) this.status = table.status;
        if (table.type != null) this.type = table.type;
        if (table.width != null) this.width = table.width;
        return this;
    }

    /**
     * Returns a fixed key for this record type that does not depend on any field.
     */
    public String getShortName() {
        return "ad_app";
    }
}

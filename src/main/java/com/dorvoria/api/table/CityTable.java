/*
 * Holds one city record as String fields and converts it to and from org.json objects through
 * fromJson and toJson. update merges in the non-null fields of another record, and getInstance
 * gives one lazily created shared empty instance.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class CityTable extends BaseEntity {
    public CityTable(){}
    public static CityTable instance;
    public static CityTable getInstance(){
        if(instance == null) instance = new CityTable();
        return instance;
    }
    /**
     * Ignores fromJson's result, so null input gives an object with all fields null.
     */
    public CityTable(JSONObject jsonObject){
        fromJson(jsonObject);
    }
    public CityTable(String jsonString){
        fromJson(jsonString);
    }
    @Override
    public CityTable fromJson(JSONObject jsonObject) {
        if (jsonObject == null) return null;

        // A missing key becomes "" through optString, so {"name":"X"} leaves name as "X" and the
        // other nine fields empty rather than null.
        if(jsonObject.optString("add_time") !=null) add_time = jsonObject.optString("add_time");
        if(jsonObject.optString("id") !=null) id = jsonObject.optString("id");
        if(jsonObject.optString("is_open") !=null) is_open = jsonObject.optString("is_open");
        if(jsonObject.optString("name") !=null) name = jsonObject.optString("name");
        if(jsonObject.optString("ordid") !=null) ordid = jsonObject.optString("ordid");
        // pid and spid are kept as raw strings; no lookup of other records happens here.
        if(jsonObject.optString("pid") !=null) pid = jsonObject.optString("pid");
        if(jsonObject.optString("remark") !=null) remark = jsonObject.optString("remark");
        if(jsonObject.optString("spid") !=null) spid = jsonObject.optString("spid");
        if(jsonObject.optString("status") !=null) status = jsonObject.optString("status");
        if(jsonObject.optString("update_time") !=null) update_time = jsonObject.optString("update_time");
        return this;
    }

    @Override
    public JSONObject toJson() {
        // Only non-null fields are written, so an instance from the no-arg constructor serialises
        // to {}.
        JSONObject jsonObject = new JSONObject();
        try {
            if (add_time != null) jsonObject.put("add_time", add_time);
            if (id != null) jsonObject.put("id", id);
            if (is_open != null) jsonObject.put("is_open", is_open);
            if (name != null) jsonObject.put("name", name);
            if (ordid != null) jsonObject.put("ordid", ordid);
            if (pid != null) jsonObject.put("pid", pid);
            if (remark != null) jsonObject.put("remark", remark);
            if (spid != null) jsonObject.put("spid", spid);
            if (status != null) jsonObject.put("status", status);
            if (update_time != null) jsonObject.put("update_time", update_time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String add_time;
    public String id;
    public String is_open;
    public String name;
    public String ordid;
    public String pid;
    public String remark;
    public String spid;
    public String status;
    public String update_time;

    /**
     * A non-null field of table overwrites this one, and a null one is skipped: merging
     * {status="0"} into a full record changes only status. A table filled by fromJson has no null
     * fields, so it replaces all ten.
     */
    public CityTable update(CityTable table) {
        if (table.add_time != null) this.add_time = table.add_time;
        if (table.id != null) this.id = table.id;
        if (table.is_open != null) this.is_open = table.is_open;
        if (table.name != null) this.name = table.name;
        if (table.ordid != null) this.ordid = table.ordid;
        if (table.pid != null) this.pid = table.pid;
        if (table.remark != null) this.remark = table.remark;
        if (table.spid != null) this.spid = table.spid;
        if (table.status != null) this.status = table.status;
        if (table.update_time != null) this.update_time = table.update_time;
        return this;
    }

    /**
     * Fixed key for city records, not derived from any field.
     */
    public String getShortName() {
        return "city";
    }
}

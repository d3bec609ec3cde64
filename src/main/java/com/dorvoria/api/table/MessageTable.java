/*
 * Holds one message record as ten public String fields and converts it to and from org.json
 * objects under the same key names. fromJson fills every field, toJson writes only the non-null
 * ones, and update merges another record while skipping its null fields. A lazily created shared
 * instance sits beside ordinary instances.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageTable extends BaseEntity {

    public static MessageTable instance;

    /**
     * Creates the instance on the first call and returns it unchanged afterward, unless outside
     * code reassigns the public field.
     */
    public static MessageTable getInstance() {
        if (instance == null)
            instance = new MessageTable();
        return instance;
    }

    public MessageTable() {
    }

    public MessageTable(JSONObject json) {
        fromJson(json);
    }

    /**
     * Relies on a fromJson(String) overload declared outside this class.
     */
    public MessageTable(String name) {
        fromJson(name);
    }

    /**
     * Timestamps, user ids and status are kept as raw JSON text; nothing here parses or validates
     * them.
     */
    public String add_time;

    public String from_uid;

    public String from_uname;

    public String id;

    public String info;

    public String status;

    public String title;

    public String to_uid;

    public String to_uname;

    public String type;

    /**
     * Null input returns null and leaves fields as they were. Otherwise each field is assigned,
     * since optString gives "" for an absent key. For example, {"title":"Hi"} sets title and
     * leaves info, to_uid and the rest as empty strings.
     */
    @Override
    public MessageTable fromJson(JSONObject json) {
        if (json == null)
            return null;
        if (json.optString("add_time") != null)
            this.add_time = json.optString("add_time");
        if (json.optString("from_uid") != null)
            this.from_uid = json.optString("from_uid");
        if (json.optString("from_uname") != null)
            this.from_uname = json.optString("from_uname");
        if (json.optString("id") != null)
            this.id = json.optString("id");
        if (json.optString("info") != null)
            this.info = json.optString("info");
        if (json.optString("status") != null)
            this.status = json.optString("status");
        if (json.optString("title") != null)
            this.title = json.optString("title");
        if (json.optString("to_uid") != null)
            this.to_uid = json.optString("to_uid");
        if (json.optString("to_uname") != null)
            this.to_uname = json.optString("to_uname");
        if (json.optString("type") != null)
            this.type = json.optString("type");
        return this;
    }

    /**
     * Null fields are omitted from the output, whereas fields read by fromJson are written even
     * when empty.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (this.add_time != null)
                json.put("add_time", this.add_time);
            if (this.from_uid != null)
                json.put("from_uid", this.from_uid);
            if (this.from_uname != null)
                json.put("from_uname", this.from_uname);
            if (this.id != null)
                json.put("id", this.id);
            if (this.info != null)
                json.put("info", this.info);
            if (this.status != null)
                json.put("status", this.status);
            if (this.title != null)
                json.put("title", this.title);
            if (this.to_uid != null)
                json.put("to_uid", this.to_uid);
            if (this.to_uname != null)
                json.put("to_uname", this.to_uname);
            if (this.type != null)
                json.put("type", this.type);
        } catch (JSONException e) {
            // The partly filled object is returned instead of the exception propagating.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Non-null fields of t overwrite this and nulls are skipped, so a t with only status set
     * changes just status. A null t throws NullPointerException.
     */
    public MessageTable update(MessageTable t) {
        if (t.add_time != null)
            this.add_time = t.add_time;
        if (t.from_uid != null)
            this.from_uid = t.from_uid;
        if (t.from_uname != null)
            this.from_uname = t.from_uname;
        if (t.id != null)
            this.id = t.id;
        if (t.info != null)
            this.info = t.info;
        if (t.status != null)
            this.status = t.status;
        if (t.title != null)
            this.title = t.title;
        if (t.to_uid != null)
            this.to_uid = t.to_uid;
        if (t.to_uname != null)
            this.to_uname = t.to_uname;
        if (t.type != null)
            this.type = t.type;

        return this;
    }

    /**
     * Fixed identifier for this entity type, independent of field values.
     */
    public String getShortName() {
        return "message";
    }

}

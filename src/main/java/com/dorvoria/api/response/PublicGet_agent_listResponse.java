/*
 * Converts a JSON object into a PublicGet_agent_listData plus result and status strings, and back
 * again. fromJson overwrites all three fields, toJson writes only the non-null ones, and update
 * copies the non-null fields of another instance. A public static field keeps a lazily created
 * shared instance.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.PublicGet_agent_listData;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicGet_agent_listResponse extends BaseEntity {

    public static PublicGet_agent_listResponse instance;

    /**
     * Creates the instance on the first call; it stays until a caller sets the public field to
     * something else.
     */
    public static PublicGet_agent_listResponse getInstance() {
        if (instance == null) {
            instance = new PublicGet_agent_listResponse();
        }
        return instance;
    }

    public PublicGet_agent_listResponse() {
    }

    public PublicGet_agent_listResponse(JSONObject obj) {
        fromJson(obj);
    }

    public PublicGet_agent_listResponse(String data) {
        fromJson(data);
    }

    public PublicGet_agent_listData data;

    public String result;

    public String status;

    @Override
    public PublicGet_agent_listResponse fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        // optJSONObject returns null for a missing or non-object value, but a wrapper is still
        // constructed, so data is never null after parsing.
        this.data = new PublicGet_agent_listData(obj.optJSONObject("data"));
        if (obj.optString("result") != null)
            this.result = obj.optString("result");
        if (obj.optString("status") != null)
            this.status = obj.optString("status");
        return this;
    }

    /**
     * Null fields are omitted; a JSONException is printed, and the partial object is returned.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            if (data != null)
                json.put("data", data.toJson());
            if (result != null)
                json.put("result", result);
            if (status != null)
                json.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Example: this has status "0", and entity has status "1" with null result; status becomes "1"
     * and result is unchanged.
     */
    public PublicGet_agent_listResponse update(PublicGet_agent_listResponse entity) {
        if (entity.data != null)
            this.data = entity.data;
        if (entity.result != null)
            this.result = entity.result;
        if (entity.status != null)
            this.status = entity.status;
        return this;
    }
}

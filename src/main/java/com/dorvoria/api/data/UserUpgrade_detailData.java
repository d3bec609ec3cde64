/*
 * Carries upgrade details: cancel and change-level flags as strings, a list of Upgrade_jobData
 * jobs, a title and subtitle, and the related user level. fromJson reads all of them from one JSON
 * object, toJson writes them back, and update merges non-null fields from another instance by
 * reference. getInstance returns one shared instance created on first use.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.User_levelTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  升级相关详情对象 
*/
public class UserUpgrade_detailData extends BaseEntity {

    public static UserUpgrade_detailData instance =null;
    public String is_cancel_upgrade;
    public String is_change_level;
    public ArrayList<Upgrade_jobData> job_list = new ArrayList<Upgrade_jobData>();
    public String sub_title;
    public String title;
    public User_levelTable user_level;

    public UserUpgrade_detailData(){ }
    public UserUpgrade_detailData(String str) { fromJson(str); }
    public UserUpgrade_detailData(JSONObject obj) {
        fromJson(obj);
    }

    public static UserUpgrade_detailData getInstance() {
        if(instance==null)instance = new UserUpgrade_detailData();
        return instance;
    }

    /**
     * Replaces job_list when present. A null object yields null instead of this.
     */
    @Override
    public UserUpgrade_detailData fromJson(JSONObject obj) {
        if(obj==null) return null;
        // The flags stay strings. optString turns a JSON boolean or number into its text form and
        // a missing key into an empty string, so both fields are always assigned.
        if(obj.optString("is_cancel_upgrade")!=null)is_cancel_upgrade = obj.optString("is_cancel_upgrade");
        if(obj.optString("is_change_level")!=null)is_change_level = obj.optString("is_change_level");
        try {
            JSONArray arr = obj.optJSONArray("job_list");
            if(arr!=null) {
                job_list = new ArrayList<Upgrade_jobData>();
                for(int i=0;i<arr.length();i++) {
                    // A non-object job element throws, and the catch ends the loop with the jobs
                    // already parsed kept; sub_title, title and user_level are still read
                    // afterwards.
                    JSONObject ob = arr.getJSONObject(i);
                    Upgrade_jobData item = new Upgrade_jobData();
                    item.fromJson(ob);
                    job_list.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(obj.optString("sub_title")!=null)sub_title = obj.optString("sub_title");
        if(obj.optString("title")!=null)title = obj.optString("title");
        // Always constructed, even when there is no "user_level" key, so user_level is non-null
        // after parsing.
        user_level = new User_levelTable(obj.optJSONObject("user_level"));
        return this;
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            if(is_cancel_upgrade!=null)obj.put("is_cancel_upgrade", is_cancel_upgrade);
            if(is_change_level!=null)obj.put("is_change_level", is_change_level);
            JSONArray arr = new JSONArray();
            // Each job is serialized through its own toJson; an empty job_list still writes an
            // empty array.
            for(int i=0;i<job_list.size();i++) arr.put(job_list.get(i).toJson());
            obj.put("job_list", arr);
            if(sub_title!=null)obj.put("sub_title", sub_title);
            if(title!=null)obj.put("title", title);
            if(user_level!=null)obj.put("user_level", user_level.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public UserUpgrade_detailData update(UserUpgrade_detailData d) {
        if(d.is_cancel_upgrade!=null) this.is_cancel_upgrade = d.is_cancel_upgrade;
        if(d.is_change_level!=null) this.is_change_level = d.is_change_level;
        // job_list is shared with d, not copied, and d must be non-null.
        if(d.job_list!=null) this.job_list = d.job_list;
        if(d.sub_title!=null) this.sub_title = d.sub_title;
        if(d.title!=null) this.title = d.title;
        if(d.user_level!=null) this.user_level = d.user_level;
        return this;
    }
}

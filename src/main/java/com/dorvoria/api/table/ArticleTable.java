/*
 * Holds one article record as plain String fields and converts it to and from org.json objects,
 * with no nested types. The JSON constructors fill the fields through fromJson, and toJson emits
 * each non-null field under its own key. update overlays the non-null fields of another instance
 * onto this one. getInstance returns one lazily created empty instance shared by all its callers,
 * separate from any object built from JSON.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleTable extends BaseEntity {
    public ArticleTable(){}
    public static ArticleTable instance;
    public static ArticleTable getInstance(){
        if(instance == null) instance = new ArticleTable();
        return instance;
    }
    /**
     * A null argument makes fromJson return early, and since its result is discarded the new
     * object simply keeps all fields null.
     */
    public ArticleTable(JSONObject jsonObject){
        fromJson(jsonObject);
    }
    /**
     * The string is handed to the fromJson(String) overload of BaseEntity.
     */
    public ArticleTable(String jsonString){
        fromJson(jsonString);
    }
    @Override
    public ArticleTable fromJson(JSONObject jsonObject) {
        // Returns before touching any field, so a reused instance keeps its old values when given
        // null.
        if (jsonObject == null) return null;

        // Every key is read even if absent: optString yields "" for a missing key, so none of
        // these null checks skips an assignment.
        if(jsonObject.optString("abst") !=null) abst = jsonObject.optString("abst");
        if(jsonObject.optString("add_time") !=null) add_time = jsonObject.optString("add_time");
        // add_time_title is kept under its own key apart from add_time; nothing here derives one
        // from the other.
        if(jsonObject.optString("add_time_title") !=null) add_time_title = jsonObject.optString("add_time_title");
        if(jsonObject.optString("add_uid") !=null) add_uid = jsonObject.optString("add_uid");
        if(jsonObject.optString("add_uname") !=null) add_uname = jsonObject.optString("add_uname");
        if(jsonObject.optString("author") !=null) author = jsonObject.optString("author");
        if(jsonObject.optString("cate_id") !=null) cate_id = jsonObject.optString("cate_id");
        if(jsonObject.optString("colors") !=null) colors = jsonObject.optString("colors");
        if(jsonObject.optString("comments") !=null) comments = jsonObject.optString("comments");
        // optString turns a non-string value into its text, so {"hits":3} stores "3". Counters
        // such as hits and comments stay strings and need parsing before any arithmetic.
        if(jsonObject.optString("hits") !=null) hits = jsonObject.optString("hits");
        if(jsonObject.optString("id") !=null) id = jsonObject.optString("id");
        if(jsonObject.optString("img") !=null) img = jsonObject.optString("img");
        if(jsonObject.optString("info") !=null) info = jsonObject.optString("info");
        if(jsonObject.optString("intro") !=null) intro = jsonObject.optString("intro");
        if(jsonObject.optString("last_time") !=null) last_time = jsonObject.optString("last_time");
        if(jsonObject.optString("last_uid") !=null) last_uid = jsonObject.optString("last_uid");
        if(jsonObject.optString("last_uname") !=null) last_uname = jsonObject.optString("last_uname");
        if(jsonObject.optString("ordid") !=null) ordid = jsonObject.optString("ordid");
        if(jsonObject.optString("status") !=null) status = jsonObject.optString("status");
        if(jsonObject.optString("tags") !=null) tags = jsonObject.optString("tags");
        if(jsonObject.optString("title") !=null) title = jsonObject.optString("title");
        if(jsonObject.optString("url") !=null) url = jsonObject.optString("url");
        if(jsonObject.optString("video") !=null) video = jsonObject.optString("video");
        return this;
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Keys appear only for non-null fields: a freshly constructed instance gives {}, while
            // one filled by fromJson writes every key back, empty strings included.
            if (abst != null) jsonObject.put("abst", abst);
            if (add_time != null) jsonObject.put("add_time", add_time);
            if (add_time_title != null) jsonObject.put("add_time_title", add_time_title);
            if (add_uid != null) jsonObject.put("add_uid", add_uid);
            if (add_uname != null) jsonObject.put("add_uname", add_uname);
            if (author != null) jsonObject.put("author", author);
            if (cate_id != null) jsonObject.put("cate_id", cate_id);
            if (colors != null) jsonObject.put("colors", colors);
            if (comments != null) jsonObject.put("comments", comments);
            if (hits != null) jsonObject.put("hits", hits);
            if (id != null) jsonObject.put("id", id);
            if (img != null) jsonObject.put("img", img);
            if (info != null) jsonObject.put("info", info);
            if (intro != null) jsonObject.put("intro", intro);
            if (last_time != null) jsonObject.put("last_time", last_time);
            if (last_uid != null) jsonObject.put("last_uid", last_uid);
            if (last_uname != null) jsonObject.put("last_uname", last_uname);
            if (ordid != null) jsonObject.put("ordid", ordid);
            if (status != null) jsonObject.put("status", status);
            if (tags != null) jsonObject.put("tags", tags);
            if (title != null) jsonObject.put("title", title);
            if (url != null) jsonObject.put("url", url);
            if (video != null) jsonObject.put("video", video);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String abst;
    public String add_time;
    public String add_time_title;
    public String add_uid;
    public String add_uname;
    public String author;
    public String cate_id;
    public String colors;
    public String comments;
    public String hits;
    public String id;
    public String img;
    public String info;
    public String intro;
    public String last_time;
    public String last_uid;
    public String last_uname;
    public String ordid;
    public String status;
    public String tags;
    public String title;
    public String url;
    public String video;

    /**
     * Overlay merge: a non-null field in table wins, and a null one leaves this value alone, so
     * merging a table with only title="New" changes just the title. Strings are immutable, so
     * sharing them between the two instances is harmless. The same instance is returned for
     * chaining.
     */
    public ArticleTable update(ArticleTable table) {
        if (table.abst != null) this.abst = table.abst;
        if (table.add_time != null) this.add_time = table.add_time;
        if (table.add_time_title != null) this.add_time_title = table.add_time_title;
        if (table.add_uid != null) this.add_uid = table.add_uid;
        if (table.add_uname != null) this.add_uname = table.add_uname;
        if (table.author != null) this.author = table.author;
        if (table.cate_id != null) this.cate_id = table.cate_id;
        if (table.colors != null) this.colors = table.colors;
        if (table.comments != null) this.comments = table.comments;
        if (table.hits != null) this.hits = table.hits;
        if (table.id != null) this.id = table.id;
        if (table.img != null) this.img = table.img;
        if (table.info != null) this.info = table.info;
        if (table.intro != null) this.intro = table.intro;
        if (table.last_time != null) this.last_time = table.last_time;
        if (table.last_uid != null) this.last_uid = table.last_uid;
        if (table.last_uname != null) this.last_uname = table.last_uname;
        if (table.ordid != null) this.ordid = table.ordid;
        if (table.status != null) this.status = table.status;
        if (table.tags != null) this.tags = table.tags;
        if (table.title != null) this.title = table.title;
        if (table.url != null) this.url = table.url;
        if (table.video != null) this.video = table.video;
        return this;
    }

    /**
     * Fixed key naming this record type, independent of its field values.
     */
    public String getShortName() {
        return "article";
    }
}

/*
 * Parses a page of ArticleTable entries, a PageInfoData and a list of LinkData tabs from JSON, and
 * writes them back out. fromJson builds each element from its object in the matching array, toJson
 * always emits both arrays, and update overwrites fields by reference from another instance.
 * getInstance lazily creates one shared instance.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.ArticleTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleListsData extends BaseEntity {
    public ArrayList<ArticleTable> list = new ArrayList<>();
    public PageInfoData pageInfo;
    public ArrayList<LinkData> tab_list = new ArrayList<>();

    public ArticleListsData() {
    }

    public ArticleListsData(String json) {
        fromJson(json);
    }

    public ArticleListsData(JSONObject json) {
        fromJson(json);
    }

    public static ArticleListsData instance;

    public static ArticleListsData getInstance() {
        if (instance == null)
            instance = new ArticleListsData();
        return instance;
    }

    @Override
    public ArticleListsData fromJson(JSONObject json) {
        if (json == null) return null;
        // Each array present replaces its list, so parsing into the shared instance again keeps
        // only the latest entries.
        try {
            JSONArray _listJson;
            // getJSONObject throws when an element is not an object, and the catch is outside the
            // loop, so for [{..}, 5, {..}] the new list keeps only the first entry and the third
            // is lost.
            _listJson = json.optJSONArray("list");
            if (_listJson != null) {
                list = new ArrayList<>();
                for (int _i = 0; _i < _listJson.length(); _i++) {
                    JSONObject _jsonData = _listJson.getJSONObject(_i);
                    ArticleTable _ArticleTable = new ArticleTable();
                    _ArticleTable.fromJson(_jsonData);
                    list.add(_ArticleTable);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // pageInfo is rebuilt on every parse, even when the key is absent and optJSONObject hands
        // the constructor null.
        pageInfo = new PageInfoData(json.optJSONObject("pageInfo"));

        try {
            JSONArray _listJson;
            _listJson = json.optJSONArray("tab_list");
            if (_listJson != null) {
                tab_list = new ArrayList<>();
                for (int _i = 0; _i < _listJson.length(); _i++) {
                    JSONObject _jsonData = _listJson.getJSONObject(_i);
                    LinkData _LinkData = new LinkData();
                    _LinkData.fromJson(_jsonData);
                    tab_list.add(_LinkData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    @Override
    public JSONObject toJson() {
        JSONObject _json = new JSONObject();
        try {
            // Both arrays are written every time, as [] when empty, while pageInfo is left out
            // when null.
            JSONArray _listJson = new JSONArray();
            for (int _i = 0; _i < list.size(); _i++) {
                _listJson.put(list.get(_i).toJson());
            }
            _json.put("list", _listJson);
            if (pageInfo != null)
                _json.put("pageInfo", pageInfo.toJson());

            JSONArray _tab_listJson = new JSONArray();
            for (int _i = 0; _i < tab_list.size(); _i++) {
                _tab_listJson.put(tab_list.get(_i).toJson());
            }
            _json.put("tab_list", _tab_listJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return _json;
    }

    /**
     * Lists are assigned by reference, not copied, so later changes to mArticleLists.list or
     * tab_list also show up here; a null argument throws NullPointerException.
     */
    public ArticleListsData update(ArticleListsData mArticleLists) {
        if (mArticleLists.list != null)
            list = mArticleLists.list;
        if (mArticleLists.pageInfo != null)
            pageInfo = mArticleLists.pageInfo;
        if (mArticleLists.tab_list != null)
            tab_list = mArticleLists.tab_list;
        return this;
    }

}

/*
 * Parses a cart response, a tip string, two CartTable lists and a User_level_logTable, from JSON
 * and writes it back. fromJson replaces each list whose array is present and always rebuilds
 * user_level_log, toJson emits both arrays every time, and update overwrites fields by reference
 * from another instance. getInstance lazily creates one shared instance.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.CartTable;
import com.dorvoria.api.table.User_level_logTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartListsData extends BaseEntity {
    public String agent_tip;
    public ArrayList<CartTable> list = new ArrayList<>();
    public ArrayList<CartTable> offline_list = new ArrayList<>();
    public User_level_logTable user_level_log;

    public CartListsData() {
    }

    public CartListsData(String json) {
        fromJson(json);
    }

    public CartListsData(JSONObject json) {
        fromJson(json);
    }

    public static CartListsData instance;

    public static CartListsData getInstance() {
        if (instance == null)
            instance = new CartListsData();
        return instance;
    }

    @Override
    public CartListsData fromJson(JSONObject json) {
        if (json == null) return null;
        // optString returns "" for an absent key, so agent_tip becomes "" rather than keeping its
        // old value.
        if (json.optString("agent_tip") != null)
            agent_tip = json.optString("agent_tip");
        // Each array present replaces its list, so parsing into a reused instance keeps only the
        // latest entries.
        try {
            JSONArray _listJson;
            _listJson = json.optJSONArray("list");
            if (_listJson != null) {
                list = new ArrayList<>();
                for (int _i = 0; _i < _listJson.length(); _i++) {
                    // A non-object element makes getJSONObject throw; the catch sits outside the
                    // loop, so for [{..}, "x", {..}] list keeps just the first item. offline_list
                    // is parsed in its own try, so such a failure here does not stop it.
                    JSONObject _jsonData = _listJson.getJSONObject(_i);
                    CartTable _CartTable = new CartTable();
                    _CartTable.fromJson(_jsonData);
                    list.add(_CartTable);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONArray _listJson;
            _listJson = json.optJSONArray("offline_list");
            if (_listJson != null) {
                offline_list = new ArrayList<>();
                for (int _i = 0; _i < _listJson.length(); _i++) {
                    JSONObject _jsonData = _listJson.getJSONObject(_i);
                    CartTable _CartTable = new CartTable();
                    _CartTable.fromJson(_jsonData);
                    offline_list.add(_CartTable);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Rebuilt on every parse, even when the key is absent and optJSONObject passes null to the
        // constructor.
        user_level_log = new User_level_logTable(json.optJSONObject("user_level_log"));

        return this;
    }

    @Override
    public JSONObject toJson() {
        JSONObject _json = new JSONObject();
        try {
            if (agent_tip != null)
                _json.put("agent_tip", agent_tip);
            // list and offline_list are always written, as [] when empty; agent_tip and
            // user_level_log are written only when non-null.
            JSONArray _listJson = new JSONArray();
            for (int _i = 0; _i < list.size(); _i++) {
                _listJson.put(list.get(_i).toJson());
            }
            _json.put("list", _listJson);

            JSONArray _tab_listJson = new JSONArray();
            for (int _i = 0; _i < offline_list.size(); _i++) {
                _tab_listJson.put(offline_list.get(_i).toJson());
            }
            _json.put("offline_list", _tab_listJson);
            if (user_level_log != null)
                _json.put("user_level_log", user_level_log.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return _json;
    }

    /**
     * The lists and user_level_log are taken by reference, so this instance and mCartLists then
     * share them; a null argument throws NullPointerException.
     */
    public CartListsData update(CartListsData mCartLists) {
        if (mCartLists.agent_tip != null)
            agent_tip = mCartLists.agent_tip;
        if (mCartLists.list != null)
            list = mCartLists.list;

        if (mCartLists.offline_list != null)
            offline_list = mCartLists.offline_list;
        if(mCartLists.user_level_log != null)
            user_level_log = mCartLists.user_level_log;
        return this;
    }

}

/*
 * Persists app state in two Android SharedPreferences files: the main "userInfo" file holds
 * session, id, display flags, per-screen search histories and entries under caller-chosen keys,
 * while a separate file holds one public-settings string. A lazily created singleton keeps the
 * Context from its first getInstance call, and each accessor opens the right file on demand. Every
 * write goes through an Editor and is committed at once. Search histories are stored as JSON array
 * strings, most recent entry first, capped at MAX_SEARCH_HISTORY_COUNT entries. Caller-keyed
 * entries share the main file's key space with the fixed keys, and clear() wipes all of them
 * together.
 */
package com.dorvoria.solbenix.tframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SharedPrefsUtil {
    private final static String IS_FIRST_RUN = "isFirstRun";

    private static final String SESSION_TOKEN = "token";
    private static final String LATEST_SESSION_TOKEN = "latest_token";
    private static final String DEBUG = "DEBUG";


    private static final String USER = "user";

    private static final String BEIZHU = "beizhu_info";

    private  static  final  String CART_TIP="cart_tip";

    private  static  final  String DIALOG_SHOW="dialog_show";
    private  static  final  String SHOPPING_CART_SHOW="SHOPPING_CART_SHOW";

    /**
     * Name of the main preferences file. Every accessor except the public-setting pair reads and
     * writes here, so clear() removes all of their values.
     */
    private static final String PREF_NAME = "userInfo";

    private static final String UUID = "uuid";
    private static final String USERSIG="USERSIG";
    private static final String MODE_NIGHT="MODE_NIGHT";
    private static final String FLIP_MODE = "flip_mode";

    private static final String SEARCH_HISTORY_Discover = "searchHistory_Discover";//发现界面搜索
    private static final String SEARCH_HISTORY_Order = "searchHistory_Order";//订单界面搜索
    private static final String SEARCH_HISTORY_Attention="searchHistory_Attention";//关注界面搜索
    private static final String SEARCH_HISTORY_topic_item="searchHistory_topic_item";//话题详情搜索
    private static final String SEARCH_HISTORY_item="searchHistory_item";//商品界面搜索
    private static final String SEARCH_HISTORY_MANHUA="searchHistory_manhua";

    /**
     * Upper bound for each search-history list. The add*SearchHistory methods drop the oldest
     * entry only when a new item would push the list past this size.
     */
    private static int MAX_SEARCH_HISTORY_COUNT = 20;
    /**
     * Context captured by the constructor. It is the only way the class reaches either preferences
     * file.
     */
    private Context mContext;


    /**
     * Second file, kept apart from PREF_NAME so that clear() leaves the public setting intact.
     */
    private static final String PREF_NAME_PUBLIC = "PUBLIC_SETTING_FILE";
    private static final String PUBLIC_SETTING = "PUBLIC_SETTING";

    private static final String BOHUO_LIST="BOHUO_LIST";
    private static  final  String zanCache="zanCache";




    /**
     * Single shared instance, created by the first getInstance call and never replaced.
     */
    private static SharedPrefsUtil instance;

    private SharedPrefsUtil(Context context) {
        mContext = context;
    }

    /**
     * Synchronized so two threads cannot both see null and build separate instances. After the
     * first call, the context argument is ignored and the stored instance is returned.
     */
    public static synchronized SharedPrefsUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefsUtil(context);
        }
        return instance;
    }


    public boolean getIsFirstRun() {
        SharedPreferences sp = getSharedPreferences();
        // The default is true, so a fresh install, or any state after clear(), reports a first run
        // until setFirstRunComplete stores false.
        return sp.getBoolean(IS_FIRST_RUN, true);
    }

    public void setFirstRunComplete() {
        SharedPreferences.Editor mUEditor = getSharedPreferencesEditor();
        mUEditor.putBoolean(IS_FIRST_RUN, false);
        // commit writes synchronously on the calling thread. Its boolean result is not checked
        // here or in the other setters.
        mUEditor.commit();
    }


    public void setSession(String session) {
        SharedPreferences.Editor mUEditor = getSharedPreferencesEditor();
        mUEditor.putString(SESSION_TOKEN, session);
        mUEditor.commit();
    }

    public String getSession() {
        SharedPreferences sp = getSharedPreferences();
        // Returns null when no token was ever stored or after clear().
        return sp.getString(SESSION_TOKEN, null);
    }


    private SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getSharedPreferencesEditor() {

        SharedPreferences sp = getSharedPreferences();
        return sp.edit();
    }


    public void setUUID() {

        // Returns early when Utils.isEmpty is false for the stored id, so an existing id is kept.
        // A new random id is written only when none is stored, including after clear().
        if (!Utils.isEmpty(getUUID())) {
            return;
        }

        SharedPreferences.Editor mUEditor = getSharedPreferencesEditor();
        // The stored value is the standard 36-character textual form of a random version-4 UUID.
        mUEditor.putString(UUID, java.util.UUID.randomUUID().toString());
        mUEditor.commit();
    }


    public String getUUID() {
        SharedPreferences sp = getSharedPreferences();
        // Returns null until setUUID has stored an id.
        return sp.getString(UUID, null);
    }

    public void setUserSig(String userSig) {
        SharedPreferences.Editor mUEditor = getSharedPreferencesEditor();
        mUEditor.putString(USERSIG, userSig);
        mUEditor.commit();
    }

    public String getUsersig() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString(USERSIG, null);
    }



    public void setIsNightMode(String isNightMode) {
        SharedPreferences.Editor mUEditor = getSharedPreferencesEditor();
        // The mode is stored as a free-form string, so readers and writers must agree on its
        // values. getIsNightMode returns null when nothing is stored.
        mUEditor.putString(MODE_NIGHT, isNightMode);
        mUEditor.commit();
    }

    public String getIsNightMode() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString(MODE_NIGHT, null);
    }

    public void setFlipMode(String flipMode) {
        SharedPreferences.Editor mUEditor = getSharedPreferencesEditor();
        mUEditor.putString(FLIP_MODE, flipMode);
        mUEditor.commit();
    }

    public String getFlipMode() {
        SharedPreferences sp = getSharedPreferences();
        // Falls back to "1" when no flip mode is stored, unlike most getters here, which fall back
        // to null.
        return sp.getString(FLIP_MODE, "1");
    }




    public void setUserInfo(String userInfo) {
        SharedPreferences.Editor mUEditor = getSharedPreferencesEditor();
        mUEditor.putString(USER, userInfo);
        mUEditor.commit();
    }

    public String getUserInfo() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString(USER, null);
    }

    public void setBeiZhuStatus(String beizhuStatus) {
        SharedPreferences.Editor mUEditor = getSharedPreferencesEditor();
        mUEditor.putString(BEIZHU, beizhuStatus);
        mUEditor.commit();
    }

    public String getBeiZhuStatus() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString(BEIZHU, null);
    }

    public void setCartTipStatus(String cartTipStatus) {
        SharedPreferences.Editor mEditor = getSharedPreferencesEditor();
        mEditor.putString(CART_TIP, cartTipStatus);
        mEditor.commit();
    }

    public String getCartTipStatus() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString(CART_TIP, null);
    }

    public void clear() {
        // Removes every key in the main file, including the token, id, all search histories, the
        // "copy" flag and every caller-keyed entry. The public-settings file is not touched.
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.clear();
        editor.commit();
    }



    public void setDialogShow(String ifShow) {
        SharedPreferences.Editor mUEditor = getSharedPreferencesEditor();
        mUEditor.putString(DIALOG_SHOW, ifShow);
        mUEditor.commit();
    }

    public String getDialogShow() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString(DIALOG_SHOW, null);
    }


    public void setShoppingCart(String ifShow) {
        SharedPreferences.Editor mUEditor = getSharedPreferencesEditor();
        mUEditor.putString(SHOPPING_CART_SHOW, ifShow);
        mUEditor.commit();
    }

    public String getShoppingCart() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString(SHOPPING_CART_SHOW, null);
    }





    /**
     *<br> Description: 记录未读消息Flag
     */
    public void setNewsFlag(String tempUserId,String flag) {
        // The caller's id string is itself the key, so it shares the main file's namespace with
        // the fixed keys above and is removed by clear().
        SharedPreferences.Editor mUEditor = getSharedPreferencesEditor();
        mUEditor.putString(tempUserId, flag);
        mUEditor.commit();
    }

    public String getNewsFlag(String tempUserId) {
        SharedPreferences sp = getSharedPreferences();
        // Returns null for an id that has no stored flag.
        return sp.getString(tempUserId, null);
    }





    /**
     * Moves or inserts item at the front of the attention history. For example, with stored
     * ["a","b","c"], adding "b" removes it from index 1 and re-inserts it, giving ["b","a","c"]. A
     * null or empty item changes nothing.
     */
    public void addAttentionSearchHistory(String item) {
        if (item == null || item.length() < 1) {
            return;
        }
        SharedPreferences.Editor spEditor = getSharedPreferencesEditor();
        List<String> records = getAttentionSearchHistory();
        // 若包含说明添加的item在第一个位置
        if (records.indexOf(item) == 0) {
            // The item is already the newest entry, so the stored list is left as it is and no
            // write happens.
            return;
        } else if (records.indexOf(item) > 0) {
            // A duplicate found further down is removed before re-insertion, so each value appears
            // at most once and the size does not grow.
            records.remove(item);
        } else if (records.size() == MAX_SEARCH_HISTORY_COUNT) {
            // A new item arriving when the list holds exactly 20 entries drops the last, oldest
            // one (index 19), so the list stays at 20 after the insert.
            records.remove(MAX_SEARCH_HISTORY_COUNT - 1);
        }
        // Index 0 is the newest entry. Readers get the list back in this most-recent-first order.
        records.add(0, item);

        // The whole list is re-serialized as a JSON array string and overwrites the previous value
        // under the same key.
        spEditor.putString(SEARCH_HISTORY_Attention, new JSONArray(records)
                .toString());
        spEditor.commit();
    }

    /**
     * 获取历史记录
     */
    public List<String> getAttentionSearchHistory() {
        // Rebuilds the attention history from its stored JSON array string, newest entry first.
        SharedPreferences sp = getSharedPreferences();
        // The "[]" default makes a missing key parse as an empty list instead of failing.
        String searchHistoryString = sp.getString(SEARCH_HISTORY_Attention, "[]");
        JSONArray searchHistoryJSONArray;
        try {
            searchHistoryJSONArray = new JSONArray(searchHistoryString);
        } catch (JSONException e) {

            e.printStackTrace();
            // If the stored text is not a valid JSON array, the exception is printed and an empty
            // list is returned, so callers always get a non-null list.
            searchHistoryJSONArray = new JSONArray();
        }
        List<String> records = new ArrayList<String>(
                searchHistoryJSONArray.length());
        for (int i = 0; i < searchHistoryJSONArray.length(); i++) {
            // optString turns each array element into a String. The returned ArrayList is a fresh
            // copy that callers may modify without affecting storage until they save it.
            records.add(searchHistoryJSONArray.optString(i));
        }
        return records;
    }





    /**
     * Reads and parses the stored list, then empties it and saves it. The key ends up holding "[]"
     * rather than being removed, so getAttentionSearchHistory then returns an empty list.
     */
    public void clearAttentionSearchHistory() {
        SharedPreferences sp = getSharedPreferences();
        String searchHistoryString = sp.getString(SEARCH_HISTORY_Attention, "[]");
        JSONArray searchHistoryJSONArray;
        try {
            searchHistoryJSONArray = new JSONArray(searchHistoryString);
        } catch (JSONException e) {
            e.printStackTrace();
            searchHistoryJSONArray = new JSONArray();
        }
        List<String> records = new ArrayList<String>(
                searchHistoryJSONArray.length());
        for (int i = 0; i < searchHistoryJSONArray.length(); i++) {
            records.add(searchHistoryJSONArray.optString(i));
        }
        records.clear();
        addAttentionHistory(records);
    }

    /**
     * Overwrites the stored attention history with the given list exactly as passed. Unlike
     * addAttentionSearchHistory, it neither removes duplicates nor trims to
     * MAX_SEARCH_HISTORY_COUNT.
     */
    public void addAttentionHistory(List<String> records) {
        SharedPreferences.Editor spEditor = getSharedPreferencesEditor();
        spEditor.putString(SEARCH_HISTORY_Attention, new JSONArray(records)
                .toString());
        spEditor.commit();
    }




    /**
     * Applies the same move-to-front, capped-at-20 rule as addAttentionSearchHistory, but under
     * SEARCH_HISTORY_Discover, so this list is independent of the others.
     */
    public void addDiscoverSearchHistory(String item) {
        if (item == null || item.length() < 1) {
            return;
        }
        SharedPreferences.Editor spEditor = getSharedPreferencesEditor();
        List<String> records = getDiscoverSearchHistory();
        // 若包含说明添加的item在第一个位置
        if (records.indexOf(item) == 0) {
            return;
        } else if (records.indexOf(item) > 0) {
            records.remove(item);
        } else if (records.size() == MAX_SEARCH_HISTORY_COUNT) {
            records.remove(MAX_SEARCH_HISTORY_COUNT - 1);
        }
        records.add(0, item);

        spEditor.putString(SEARCH_HISTORY_Discover, new JSONArray(records)
                .toString());
        spEditor.commit();
    }

    /**
     * 获取历史记录
     */
    public List<String> getDiscoverSearchHistory() {
        // Follows the same parsing as getAttentionSearchHistory: a missing key or an unparsable
        // value yields an empty list.
        SharedPreferences sp = getSharedPreferences();
        String searchHistoryString = sp.getString(SEARCH_HISTORY_Discover, "[]");
        JSONArray searchHistoryJSONArray;
        try {
            searchHistoryJSONArray = new JSONArray(searchHistoryString);
        } catch (JSONException e) {

            e.printStackTrace();
            searchHistoryJSONArray = new JSONArray();
        }
        List<String> records = new ArrayList<String>(
                searchHistoryJSONArray.length());
        for (int i = 0; i < searchHistoryJSONArray.length(); i++) {
            records.add(searchHistoryJSONArray.optString(i));
        }
        return records;
    }





    /**
     * Leaves "[]" stored under the discover key, which empties the list without deleting the key.
     */
    public void clearDiscoverSearchHistory() {
        SharedPreferences sp = getSharedPreferences();
        String searchHistoryString = sp.getString(SEARCH_HISTORY_Discover, "[]");
        JSONArray searchHistoryJSONArray;
        try {
            searchHistoryJSONArray = new JSONArray(searchHistoryString);
        } catch (JSONException e) {
            e.printStackTrace();
            searchHistoryJSONArray = new JSONArray();
        }
        List<String> records = new ArrayList<String>(
                searchHistoryJSONArray.length());
        for (int i = 0; i < searchHistoryJSONArray.length(); i++) {
            records.add(searchHistoryJSONArray.optString(i));
        }
        records.clear();
        addDiscoverHistory(records);
    }

    /**
     * Saves the given list verbatim under the discover key, without de-duplication or capping.
     */
    public void addDiscoverHistory(List<String> records) {
        SharedPreferences.Editor spEditor = getSharedPreferencesEditor();
        spEditor.putString(SEARCH_HISTORY_Discover, new JSONArray(records)
                .toString());
        spEditor.commit();
    }




    /**
     * Applies the same move-to-front, capped history update to the order-search list, stored under
     * SEARCH_HISTORY_Order.
     */
    public void addOrderSearchHistory(String item) {
        if (item == null || item.length() < 1) {
            return;
        }
        SharedPreferences.Editor spEditor = getSharedPreferencesEditor();
        List<String> records = getOrderSearchHistory();
        // 若包含说明添加的item在第一个位置
        if (records.indexOf(item) == 0) {
            return;
        } else if (records.indexOf(item) > 0) {
            records.remove(item);
        } else if (records.size() == MAX_SEARCH_HISTORY_COUNT) {
            records.remove(MAX_SEARCH_HISTORY_COUNT - 1);
        }
        records.add(0, item);

        spEditor.putString(SEARCH_HISTORY_Order, new JSONArray(records)
                .toString());
        spEditor.commit();
    }

    /**
     * 获取历史记录
     */
    public List<String> getOrderSearchHistory() {
        // Reads the order-search list, newest first. It returns an empty list when the key is
        // missing or malformed.
        SharedPreferences sp = getSharedPreferences();
        String searchHistoryString = sp.getString(SEARCH_HISTORY_Order, "[]");
        JSONArray searchHistoryJSONArray;
        try {
            searchHistoryJSONArray = new JSONArray(searchHistoryString);
        } catch (JSONException e) {

            e.printStackTrace();
            searchHistoryJSONArray = new JSONArray();
        }
        List<String> records = new ArrayList<String>(
                searchHistoryJSONArray.length());
        for (int i = 0; i < searchHistoryJSONArray.length(); i++) {
            records.add(searchHistoryJSONArray.optString(i));
        }
        return records;
    }





    /**
     * Resets the order-search list to an empty JSON array by way of addOrderHistory.
     */
    public void clearOrderSearchHistory() {
        SharedPreferences sp = getSharedPreferences();
        String searchHistoryString = sp.getString(SEARCH_HISTORY_Order, "[]");
        JSONArray searchHistoryJSONArray;
        try {
            searchHistoryJSONArray = new JSONArray(searchHistoryString);
        } catch (JSONException e) {
            e.printStackTrace();
            searchHistoryJSONArray = new JSONArray();
        }
        List<String> records = new ArrayList<String>(
                searchHistoryJSONArray.length());
        for (int i = 0; i < searchHistoryJSONArray.length(); i++) {
            records.add(searchHistoryJSONArray.optString(i));
        }
        records.clear();
        addOrderHistory(records);
    }

    /**
     * Replaces the stored order-search list with the caller's list exactly as given.
     */
    public void addOrderHistory(List<String> records) {
        SharedPreferences.Editor spEditor = getSharedPreferencesEditor();
        spEditor.putString(SEARCH_HISTORY_Order, new JSONArray(records)
                .toString());
        spEditor.commit();
    }



    /**
     * Applies the same move-to-front, capped update for the topic-item list, stored under
     * SEARCH_HISTORY_topic_item.
     */
    public void addTopicItemSearchHistory(String item) {
        if (item == null || item.length() < 1) {
            return;
        }
        SharedPreferences.Editor spEditor = getSharedPreferencesEditor();
        List<String> records = getTopicItemSearchHistory();
        // 若包含说明添加的item在第一个位置
        if (records.indexOf(item) == 0) {
            return;
        } else if (records.indexOf(item) > 0) {
            records.remove(item);
        } else if (records.size() == MAX_SEARCH_HISTORY_COUNT) {
            records.remove(MAX_SEARCH_HISTORY_COUNT - 1);
        }
        records.add(0, item);

        spEditor.putString(SEARCH_HISTORY_topic_item, new JSONArray(records)
                .toString());
        spEditor.commit();
    }

    /**
     * 获取历史记录
     */
    public List<String> getTopicItemSearchHistory() {
        // Reads the topic-item history, falling back to an empty list on a missing key or invalid
        // JSON.
        SharedPreferences sp = getSharedPreferences();
        String searchHistoryString = sp.getString(SEARCH_HISTORY_topic_item, "[]");
        JSONArray searchHistoryJSONArray;
        try {
            searchHistoryJSONArray = new JSONArray(searchHistoryString);
        } catch (JSONException e) {

            e.printStackTrace();
            searchHistoryJSONArray = new JSONArray();
        }
        List<String> records = new ArrayList<String>(
                searchHistoryJSONArray.length());
        for (int i = 0; i < searchHistoryJSONArray.length(); i++) {
            records.add(searchHistoryJSONArray.optString(i));
        }
        return records;
    }





    /**
     * Stores an empty JSON array for the topic-item history.
     */
    public void clearTopicItemSearchHistory() {
        SharedPreferences sp = getSharedPreferences();
        String searchHistoryString = sp.getString(SEARCH_HISTORY_topic_item, "[]");
        JSONArray searchHistoryJSONArray;
        try {
            searchHistoryJSONArray = new JSONArray(searchHistoryString);
        } catch (JSONException e) {
            e.printStackTrace();
            searchHistoryJSONArray = new JSONArray();
        }
        List<String> records = new ArrayList<String>(
                searchHistoryJSONArray.length());
        for (int i = 0; i < searchHistoryJSONArray.length(); i++) {
            records.add(searchHistoryJSONArray.optString(i));
        }
        records.clear();
        addTopicItemHistory(records);
    }

    /**
     * Replaces the whole topic-item history with the given list, unchecked.
     */
    public void addTopicItemHistory(List<String> records) {
        SharedPreferences.Editor spEditor = getSharedPreferencesEditor();
        spEditor.putString(SEARCH_HISTORY_topic_item, new JSONArray(records)
                .toString());
        spEditor.commit();
    }


    /**
     * Applies the same move-to-front, capped update for the item-search list, stored under
     * SEARCH_HISTORY_item.
     */
    public void addItemSearchHistory(String item) {
        if (item == null || item.length() < 1) {
            return;
        }
        SharedPreferences.Editor spEditor = getSharedPreferencesEditor();
        List<String> records = getItemSearchHistory();
        // 若包含说明添加的item在第一个位置
        if (records.indexOf(item) == 0) {
            return;
        } else if (records.indexOf(item) > 0) {
            records.remove(item);
        } else if (records.size() == MAX_SEARCH_HISTORY_COUNT) {
            records.remove(MAX_SEARCH_HISTORY_COUNT - 1);
        }
        records.add(0, item);

        spEditor.putString(SEARCH_HISTORY_item, new JSONArray(records)
                .toString());
        spEditor.commit();
    }

    /**
     * 获取历史记录
     */
    public List<String> getItemSearchHistory() {
        // Reads the item-search history, newest first, or an empty list when nothing valid is
        // stored.
        SharedPreferences sp = getSharedPreferences();
        String searchHistoryString = sp.getString(SEARCH_HISTORY_item, "[]");
        JSONArray searchHistoryJSONArray;
        try {
            searchHistoryJSONArray = new JSONArray(searchHistoryString);
        } catch (JSONException e) {

            e.printStackTrace();
            searchHistoryJSONArray = new JSONArray();
        }
        List<String> records = new ArrayList<String>(
                searchHistoryJSONArray.length());
        for (int i = 0; i < searchHistoryJSONArray.length(); i++) {
            records.add(searchHistoryJSONArray.optString(i));
        }
        return records;
    }





    /**
     * Resets the item-search history to "[]".
     */
    public void clearItemSearchHistory() {
        SharedPreferences sp = getSharedPreferences();
        String searchHistoryString = sp.getString(SEARCH_HISTORY_item, "[]");
        JSONArray searchHistoryJSONArray;
        try {
            searchHistoryJSONArray = new JSONArray(searchHistoryString);
        } catch (JSONException e) {
            e.printStackTrace();
            searchHistoryJSONArray = new JSONArray();
        }
        List<String> records = new ArrayList<String>(
                searchHistoryJSONArray.length());
        for (int i = 0; i < searchHistoryJSONArray.length(); i++) {
            records.add(searchHistoryJSONArray.optString(i));
        }
        records.clear();
        addItemHistory(records);
    }

    /**
     * Replaces the stored item-search history with the given list as-is.
     */
    public void addItemHistory(List<String> records) {
        SharedPreferences.Editor spEditor = getSharedPreferencesEditor();
        spEditor.putString(SEARCH_HISTORY_item, new JSONArray(records)
                .toString());
        spEditor.commit();
    }

    private SharedPreferences getPublicSharedPreferences() {
        // Opens the separate public-settings file. Values here survive clear(), which only empties
        // the main file.
        return mContext.getSharedPreferences(PREF_NAME_PUBLIC, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getPublicSharedPreferencesEditor() {
        SharedPreferences sp = getPublicSharedPreferences();
        return sp.edit();
    }



    /**
     *<br> Description: 记录设置信息
     */
    public void setPublicSetting(String publicSettingJson) {
        SharedPreferences.Editor spEditor = getPublicSharedPreferencesEditor();
        // The JSON text is stored as an opaque string. It is not parsed or validated here.
        spEditor.putString(PUBLIC_SETTING, publicSettingJson);
        spEditor.commit();
    }


    public String getPublicSetting() {
        SharedPreferences sp = getPublicSharedPreferences();
        // Returns null when no public setting has been stored.
        return sp.getString(PUBLIC_SETTING, null);
    }







    /**
     *<br> Description: 按传入的key记录pageCache
     */
    public void setBoHuoList(String pageCache, String flag) {
        // Writes flag under the caller's key in the main file. setPicList, setAddPrice and
        // setJumpSale do exactly the same, so a key written through one setter reads back through
        // any of the matching getters.
        SharedPreferences.Editor mUEditor = getSharedPreferencesEditor();
        mUEditor.putString(pageCache, flag);
        mUEditor.commit();
    }

    public String getBoHuoList(String pageCache) {
        SharedPreferences sp = getSharedPreferences();
        // Returns null when nothing is stored under this key.
        return sp.getString(pageCache, null);
    }


    /**
     *<br> Description: 按传入的key记录pageCache
     */
    public void setPicList(String pageCache, String flag) {
        // Shares its key space with setBoHuoList and the fixed keys, and is wiped by clear().
        SharedPreferences.Editor mUEditor = getSharedPreferencesEditor();
        mUEditor.putString(pageCache, flag);
        mUEditor.commit();
    }

    public String getPicList(String pageCache) {
        SharedPreferences sp = getSharedPreferences();
        // Returns null for a key that has never been set.
        return sp.getString(pageCache, null);
    }


    /**
     *<br> Description: 按传入的key记录pageCache
     */
    public void setAddPrice(String pageCache, String flag) {
        // Stores flag under the caller-supplied key in the main file, in the same way as the other
        // caller-keyed setters.
        SharedPreferences.Editor mUEditor = getSharedPreferencesEditor();
        mUEditor.putString(pageCache, flag);
        mUEditor.commit();
    }

    public String getAddPrice(String pageCache) {
        SharedPreferences sp = getSharedPreferences();
        // Returns null if the key is absent.
        return sp.getString(pageCache, null);
    }


    /**
     *<br> Description: 按传入的key记录pageCache，默认值为"1"
     */
    public void setJumpSale(String pageCache, String flag) {
        // Writes the value the same way as the other caller-keyed setters. Only the getter's
        // default differs.
        SharedPreferences.Editor mUEditor = getSharedPreferencesEditor();
        mUEditor.putString(pageCache, flag);
        mUEditor.commit();
    }

    public String getJumpSale(String pageCache) {
        SharedPreferences sp = getSharedPreferences();
        // Falls back to "1" rather than null for an absent key, so an unset key and an explicit
        // "1" read the same.
        return sp.getString(pageCache, "1");
    }




    public void setAppInnerCopyTipFlag(String flag){

        SharedPreferences.Editor mUEditor = getSharedPreferencesEditor();
        // Uses the fixed literal key "copy" in the main file, so clear() resets this flag as well.
        mUEditor.putString("copy", flag);
        mUEditor.commit();
    }

    public String getAppInnerCopyTipFlag() {
        SharedPreferences sp = getSharedPreferences();
        // Returns null until a flag has been stored or after clear().
        return sp.getString("copy", null);
    }



}

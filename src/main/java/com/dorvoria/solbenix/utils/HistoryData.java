/*
 * Keeps two search-history lists, general and order, most recent first, in one private
 * SharedPreferences file. Each list is stored as one comma-joined string under its own key.
 * saveData moves a repeated entry to the front, caps the list at twelve and writes synchronously.
 * getData splits the string back into a list, and the delete methods remove the key
 * asynchronously.
 */
package com.dorvoria.solbenix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryData {
    private static final String PREFERENCE_NAME = "dorvoria_history";
    private static final String SEARCH_HISTORY = "search_history";
    private static final String ORDER_SEARCH_HISTORY = "order_search_history";

    /**
     * 保存搜索记录
     */

    public static void saveOrderSearchHistory(String inputText) {
        saveData(ORDER_SEARCH_HISTORY, inputText);
    }

    public static void saveSearchHistory(String inputText) {
        saveData(SEARCH_HISTORY, inputText);
    }

    /**
     * Empty input is ignored. Example: stored "a,b,c," and input "b" split to [a,b,c], become
     * [a,c] after the match is removed and [b,a,c] after the insert, and are written as "b,a,c,".
     * Only the first match is removed.
     */
    private static void saveData(String type, String inputText) {
        SharedPreferences sp = Utils.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (StringUtils.isEmpty(inputText)) {
            return;
        }
        // 如果有相同记录则删除

        String string = sp.getString(type, "");

        // String.split drops trailing empty strings, so the trailing comma each save writes adds
        // no entry, while an empty stored value splits into a single empty string.
        String[] tempHistory = string.split(",");

        ArrayList<String> list = new ArrayList<>(Arrays.asList(tempHistory));
        SharedPreferences.Editor editor = sp.edit();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (inputText.equals(list.get(i))) {
                    list.remove(i);
                    break;
                }
            }
            list.add(0, inputText);
            // 最多保留12条记录
            if (list.size() > 12) {
                list.remove(list.size() - 1);
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i) + ",");
            }
            editor.putString(type, sb.toString());
        } else {
            editor.putString(type, inputText + ",");
        }
        // commit writes synchronously on the calling thread, unlike the apply used by the delete
        // methods.
        editor.commit();
    }


    /**
     * 获取搜索记录
     */


    public static List<String> getSearchHistory() {
        return getData(SEARCH_HISTORY);
    }

    public static List<String> getOrderSearchHistory() {
        return getData(ORDER_SEARCH_HISTORY);
    }

    private static List<String> getData(String type) {
        SharedPreferences sp = Utils.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        String string = sp.getString(type, "");
        String[] tempHistory = string.split(",");
        ArrayList<String> list = new ArrayList<>(Arrays.asList(tempHistory));
        // 防止出现第一个空记录
        if (list.size() == 1 && list.get(0).equals("")) {
            list.clear();
        }
        return list;
    }


    public static void deleteSearchHistory() {
        SharedPreferences sp = Utils.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Putting null removes the key, so the next getData reads the default empty string and
        // returns an empty list.
        sp.edit().putString(SEARCH_HISTORY, null).apply();

    }

    public static void deleteOrderSearchHistory() {
        SharedPreferences sp = Utils.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(ORDER_SEARCH_HISTORY, null).apply();

    }

}

/*
 * Supports a search keyword screen: it loads hot keywords from the server for the view and keeps a
 * search history per source screen as a JSON string list in the cache, keyed by fromClass.
 * saveHistoryCache reads the list through queryHistoryCache, moves the keyword to the end and
 * writes the list back, while getHistoryCache reads the same key and pushes the list to the view.
 * getHotKeyList turns server entries into plain keyword strings.
 */
package com.dorvoria.solbenix.presenter;

import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.home.HotKeysResponse;
import com.dorvoria.solbenix.fragment.search.SearchKeywordFragment;

import java.util.ArrayList;
import java.util.List;

public class KeywordPresenter extends XPresent<SearchKeywordFragment> {

    private CacheHelper cacheHelper;

    public KeywordPresenter() {
        cacheHelper = CacheHelper.getInstance();
    }

    public void requestHotKeyword() {
        Api.getApiService().getHotKeys()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<HotKeysResponse>>>() {

                    @Override
                    public void onNext(BaseResponse<List<HotKeysResponse>> response) {
                        getV().getHotKeywordSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    public void getHistoryCache(String fromClass) {
        String cacheStr = cacheHelper.getSearchHistory(fromClass);
        List<String> resultList = ParseUtils.parseJson(cacheStr, new TypeToken<List<String>>() {
        }.getType());
        getV().refreshFlowView(resultList);
    }

    public void saveHistoryCache(String fromClass, String keyword) {
        // An empty source or keyword overwrites that source's history with an empty string, so
        // calling it with an empty keyword clears the stored history rather than ignoring the
        // call.
        if (StringUtils.isEmpty(fromClass) || StringUtils.isEmpty(keyword)) {
            cacheHelper.saveSearchHistory(fromClass, "");
            return;
        }
        List<String> cacheList = queryHistoryCache(fromClass);
        List<String> saveList;
        if (cacheList == null || cacheList.isEmpty()) {
            saveList = new ArrayList<>();
        } else {
            saveList = cacheList;
            // Removing an existing copy before appending keeps one entry per keyword and makes it
            // the newest: ["a","b"] plus "a" becomes ["b","a"]. The list has no size limit.
            if (saveList.contains(keyword)) {
                saveList.remove(keyword);
            }
        }
        saveList.add(keyword);
        cacheHelper.saveSearchHistory(fromClass, ParseUtils.toJson(saveList));
    }

    public List<String> queryHistoryCache(String fromClass) {
        String cacheStr = cacheHelper.getSearchHistory(fromClass);
        return ParseUtils.parseJson(cacheStr, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Keeps server order; a null list gives an empty list.
     */
    public List<String> getHotKeyList(List<HotKeysResponse> hotList) {
        List<String> resultList = new ArrayList<>();
        if (hotList != null) {
            for (HotKeysResponse entity : hotList) {
                resultList.add(entity.getKeyword());
            }
        }
        return resultList;
    }

}

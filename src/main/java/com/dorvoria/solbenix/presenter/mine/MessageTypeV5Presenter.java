/*
 * Loads one category's message list page by page and asks the server whether a message still
 * exists, handing each result to MessageTypeV5Activity. The page position is kept in pageNum and
 * moves forward only after a successful response, while the refresh flag restarts at page 1. Both
 * requests are bound to the view's lifecycle. getV() is used while the chain is built, so the view
 * must be attached when either method is called.
 */
package com.dorvoria.solbenix.presenter.mine;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.solbenix.activity.mine.MessageTypeV5Activity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.v5.MessageBean;

import java.util.List;

/**
 * 列表消息
 */
public class MessageTypeV5Presenter extends XPresent<MessageTypeV5Activity> {
    /**
     * Last page number that loaded successfully. It starts at 1, so the first load-more asks for
     * page 2.
     */
    private int pageNum = 1;
    /**
     * Page size sent with every category request.
     */
    private int pagerSum = 10;

    public void requestCategoryMessage(String Category, boolean isRefresh) {
        // A refresh always asks for page 1; otherwise the page after the last success, e.g.
        // pageNum 3 gives page 4. Kept final so the callback can record it.
        final int page = isRefresh ? 1 : pageNum + 1;
        // A null or empty category sends nothing and leaves pageNum as it was.
        if (TextUtils.isEmpty(Category)) return;
        Api.getApiService()
            .requestCategoryMessage(Category, page, pagerSum)
            .compose(SchedulerHelper.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<MessageBean>>>() {
                @Override
                public void onNext(BaseResponse<List<MessageBean>> response) {
                    // A gone view or missing response drops the result and also leaves pageNum
                    // unchanged.
                    if (getV() == null || response == null) return;
                    // The page counts as loaded only now, before the view receives the data along
                    // with isRefresh.
                    pageNum = page;
                    getV().responseCategoryMessage(response.getData(), isRefresh);
                }
                @Override
                public void onError(ApiException e) {
                    // pageNum is set only in onNext, so a failed next page is asked for again on
                    // the next load-more.
                    getV().showErrorView(e.getMessage());
                }
            }));
    }

    /**
     * The ProgressObserver takes the view as its context and the same true, false flags as the
     * other blocking calls here.
     */
    public void requestExistence(String id) {
        Api.getApiService()
            .requestExistence(id)
            .compose(SchedulerHelper.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ProgressObserver(getV(), new OnResponseListener<BaseResponse>() {
                @Override
                public void onNext(BaseResponse response) {
                    if (getV() == null || response==null)return;
                    // Logs the whole response as JSON at error level before it is used.
                    KLog.e(new Gson().toJson(response));
                    // The data is cast to Boolean and returned together with the id that was asked
                    // about.
                    getV().responseExistence(id,(Boolean) response.getData());
                }
                @Override
                public void onError(ApiException e) {
                    // This error path checks that the view is still attached before using it.
                    if (getV() == null)return;
                    getV().showErrorViewMsg(e.getMessage());
                }
            }, true, false));
    }


}

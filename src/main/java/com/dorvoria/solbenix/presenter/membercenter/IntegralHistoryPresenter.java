/*
 * Fetches paged integral history for IntegralHistoryActivity and maps a list position to the
 * category string sent with the request. getCategory turns a selected index into a category, which
 * requestIntegralHistory puts into the query together with the page and date. A "0000" code sends
 * the list to getIntegralHistory. Other codes, and an ApiException, go to showErrorView.
 */
package com.dorvoria.solbenix.presenter.membercenter;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.activity.member.IntegralHistoryActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.membercenter.IntegralHistoryEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分历史presenter
 */
public class IntegralHistoryPresenter extends XPresent<IntegralHistoryActivity> {

    /**
     * 请求积分历史记录
     *
     * @param page 请求的页面
     */
    public void requestIntegralHistory(int page) {
        // Empty category and date are left out of the query by getRequestParams, so this fetches
        // every category with no date filter.
        requestIntegralHistory(page, "", "");
    }

    /**
     * 请求积分历史记录
     *
     * @param page     请求的页面
     * @param category 类别
     * @param date     日期
     */
    public void requestIntegralHistory(int page, String category, String date) {
        // getV() supplies the lifecycle binding when the request is built, so the activity must be
        // attached at that point. The callbacks call getV() with no null check.
        Api.getApiService()
                .requestIntegralHistory(getRequestParams(page, category, date))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<IntegralHistoryEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<IntegralHistoryEntity>> response) {
                        if ("0000".equals(response.getCode())) {
                            getV().getIntegralHistory(response.getData());
                        } else {
                            getV().showErrorView(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * 根据积分所处的位置获取类别
     *
     * @param index 位置
     * @return 类别
     */
    public String getCategory(int index) {
        // Index 0 gives the empty string, which getRequestParams drops, so it means no category
        // filter; index 2 gives "order". Only indexes 0 to 5 are valid, and any other index throws
        // ArrayIndexOutOfBoundsException.
        String[] categories = new String[]{
                "", "recharge", "order", "commission", "manual", "pay"
        };
        return categories[index];
    }

    /**
     * Same shape as the balance query, with page_size fixed at 10. Example: (3, "pay", "") gives
     * {page=3, page_size=10, category="pay"}.
     */
    private Map getRequestParams(int page, String category, String date) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_size", 10);
        if (!StringUtils.isEmpty(category)) {
            map.put("category", category);
        }
        if (!StringUtils.isEmpty(date)) {
            map.put("date", date);
        }
        return map;
    }
}

/*
 * Pages through integral history records, optionally filtered by category and date, and maps a tab
 * position to its category key. The success callback checks the response code itself. Only "0000"
 * delivers data to getIntegralHistory; any other code, or a failed request, goes to showErrorView.
 */
package com.dorvoria.solbenix.presenter.member;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.activity.member.IntegralHistoryActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.member.IntegralHistoryEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralHistoryPresenter extends XPresent<IntegralHistoryActivity> {

    /**
     * Passing empty strings means neither category nor date is added to the query.
     */
    public void requestIntegralHistory(int page) {
        requestIntegralHistory(page, "", "");
    }

    public void requestIntegralHistory(int page, String type, String date) {
        Api.getApiService().requestIntegralHistory(getRequestParams(page, type, date))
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
     * Builds the same shape as the balance query: 10 rows a page, with category (under the key
     * "category") and date added only when non-empty.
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

    /**
     * position must be 0 to 6, matching the seven entries. Position 0 maps to the empty string,
     * which getRequestParams then leaves out of the query. Example: 3 gives "commission".
     */
    public String getCategory(int position) {
        String[] types = new String[]{"", "recharge", "order", "commission", "manual", "pay", "check_in"};
        return types[position];
    }
}

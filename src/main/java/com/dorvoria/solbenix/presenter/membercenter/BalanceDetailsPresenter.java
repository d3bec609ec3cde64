/*
 * Loads one page of balance details for MemberBalanceDetailActivity. It builds a query map, calls
 * the API service with the threading from SchedulerHelper, and binds the subscription to the
 * activity's lifecycle. Data goes to getBanaceDetailResult and errors go to setMsg.
 */
package com.dorvoria.solbenix.presenter.membercenter;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.activity.member.MemberBalanceDetailActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.mine.cashin.BanaceDetailsResponse;

import java.util.HashMap;
import java.util.List;

public class BalanceDetailsPresenter extends XPresent<MemberBalanceDetailActivity> {


    /**
     * onNext passes response.getData() to the view without looking at getCode(), so any reply that
     * reaches it is shown as a result. Because getV() is read when the request is built, the
     * activity must be attached at that point.
     */
    public void requestBalanceDetails(int page, String type, String date) {
        HashMap<String, Object> map = getRequestParams(page, type, date);
        Api.getApiService()
                .getBanaceDetail(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<List<BanaceDetailsResponse>>>(new OnResponseListener<BaseResponse<List<BanaceDetailsResponse>>>() {
                    @Override
                    public void onNext(BaseResponse<List<BanaceDetailsResponse>> response) {
                        getV().getBanaceDetailResult(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().setMsg(e.getMessage());
                    }
                }));
    }

    /**
     * The page size is fixed at 10, and type and date are added only when non-empty. Example: (2,
     * "", "d") gives {page=2, page_size=10, date="d"} with no type key, so the server sees no type
     * filter.
     */
    private HashMap<String, Object> getRequestParams(int page, String type, String date) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("page_size", 10);
        if (!StringUtils.isEmpty(type)) {
            params.put("type", type);
        }
        if (!StringUtils.isEmpty(date)) {
            params.put("date", date);
        }
        return params;
    }
}

/*
 * Fetches one page of balance records and hands the list to the detail screen, or the error
 * message when the request fails. requestBalanceDetails builds its query with getRequestParams,
 * sends it, ties the stream to the activity's lifecycle and reports back through
 * getBanaceDetailResult or setMsg.
 */
package com.dorvoria.solbenix.presenter.member;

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

    //余额明细
    public void requestBalanceDetails(int page,String category,String date){
        HashMap<String,Object> requestParams = getRequestParams(page,category,date);
        Api.getApiService().getBanaceDetail(requestParams)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<BanaceDetailsResponse>>>() {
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
     * Pages are fixed at 10 rows, and category and date are added only when non-empty, so empty
     * strings leave those filters out of the query. The category is sent under the key "type".
     * Example: page 2, category "x", date "" gives {page=2, page_size=10, type=x}.
     */
    private HashMap<String,Object> getRequestParams(int page,String category,String date){
        HashMap<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("page_size",10);
        if (!StringUtils.isEmpty(category)){
            map.put("type", category);
        }
        if (!StringUtils.isEmpty(date)){
            map.put("date",date);
        }
        return map;
    }
}

/*
 * Loads the paged storage in/out history for a keyword and passes the response data to the
 * activity. Errors go to showErrorView.
 */
package com.dorvoria.solbenix.presenter.mine;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.storage.YuncangJinchuMingxiActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.mine.JinchuMingxiResponse;

import java.util.HashMap;
import java.util.Map;

public class YuncangJinchuMingxiPresenter extends XPresent<YuncangJinchuMingxiActivity> {
    public void requestStorageShipmentHistory(String keyword,int page){
        // The keyword is sent as its own argument, apart from the paging map.
        Api.getApiService().getJinchuMingxi(keyword,getRequestParams(page))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<JinchuMingxiResponse>>(new OnResponseListener<BaseResponse<JinchuMingxiResponse>>() {
                    @Override
                    public void onNext(BaseResponse<JinchuMingxiResponse> data) {
                        // The history data goes to the view without a code check.
                        getV().getStorageShipmentHistorySucceed(data.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }
    /**
     * Builds paging only. For example, page 2 gives {page: 2, page_size: 10}, which is rows 11 to
     * 20.
     */
    private Map<String, Object> getRequestParams(int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("page",pageNum);
        params.put("page_size",10);
        return params;
    }
}

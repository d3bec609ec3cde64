/*
 * Loads one page of an item's in/out history and hands it to the storage shipment details screen.
 * Both public methods build the same paging map through getRequestParams but call different API
 * endpoints. Each request runs through SchedulerHelper's scheduler transform and the view's
 * lifecycle binding. The response data then goes to getStorageShipmentHistorySucceed, or the error
 * message goes to showErrorView.
 */
package com.dorvoria.solbenix.presenter.storage;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.storage.StorageShipmentDetailsActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.mine.JinchuMingxiResponse;

import java.util.HashMap;
import java.util.Map;

public class StorageShipmentDetailsPresenter extends XPresent<StorageShipmentDetailsActivity> {
    /**
     * 进出明细
     * @param  index
     */
    public void requestStorageShipmentHistory(String spuId , int index) {
        // bindToLifecycle ties the subscription to the activity's lifecycle, so results that
        // arrive after it ends are not delivered to the callbacks below.
        Api.getApiService().getJinchuMingxi(spuId , getRequestParams(index))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<JinchuMingxiResponse>>(new OnResponseListener<BaseResponse<JinchuMingxiResponse>>() {

                    @Override
                    public void onNext(BaseResponse<JinchuMingxiResponse> response) {
                        // Only the data payload of the wrapper is passed on, and the view receives
                        // it unchanged.
                        getV().getStorageShipmentHistorySucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException exception) {
                        getV().showErrorView(exception.getMessage());
                    }
                }));
    }

    /**
     * index is sent as the page number and page_size is fixed at 10, so each step of index by one
     * asks for the next block of up to ten records.
     */
    private Map<String, Object> getRequestParams(int index)
    {
        Map<String, Object> params = new HashMap();
        params.put("page", index);
        params.put("page_size", 10);

        return params;
    }
    //获取进出明细
    public void requestStorageShipmentHistoryBAo(String id ,int index) {
        Api.getApiService().getJinchuMingxiBao( id,getRequestParams(index))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<JinchuMingxiResponse>>(new OnResponseListener<BaseResponse<JinchuMingxiResponse>>() {

                    @Override
                    public void onNext(BaseResponse<JinchuMingxiResponse> response) {
                        getV().getStorageShipmentHistorySucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException exception) {
                        getV().showErrorView(exception.getMessage());
                    }
                }));
    }

}

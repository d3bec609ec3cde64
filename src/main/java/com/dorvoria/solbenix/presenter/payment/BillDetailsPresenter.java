/*
 * Loads the details of a single bill for BillDetailsActivity: requestBillDetails asks the API for
 * the given id, runs on the schedulers SchedulerHelper supplies, ties the call to the view's
 * lifecycle, and reports either the response data or the error message back to the view.
 */
package com.dorvoria.solbenix.presenter.payment;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.payment.BillDetailsActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.BillDetailsEntity;

public class BillDetailsPresenter extends XPresent<BillDetailsActivity> {

    public void requestBillDetails(String billId) {
        Api.getApiService()
                .requestBillDetails(billId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<BillDetailsEntity>>() {

                    @Override
                    public void onNext(BaseResponse<BillDetailsEntity> entityBaseResponse) {
                        // Only the payload from getData() reaches the view; the response code and
                        // message are dropped on success.
                        getV().getBillDetailsSucceed(entityBaseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

}

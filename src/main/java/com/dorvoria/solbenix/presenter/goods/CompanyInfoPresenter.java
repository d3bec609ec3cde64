/*
 * Presenter that loads a company or brand profile for CompanyInfoActivity and reports the outcome
 * to it.
 */
package com.dorvoria.solbenix.presenter.goods;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.goods.CompanyInfoActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.goods.CompanyInfoEntity;

public class CompanyInfoPresenter extends XPresent<CompanyInfoActivity> {

    /**
     * 企业/品牌 详情
     * @param merchantId
     * @param isProgress
     * @param isCancel
     */
    public void getCompanyInfo(String merchantId, boolean isProgress, boolean isCancel) {
        // The activity itself serves as the ProgressObserver's context, and isProgress and
        // isCancel are passed straight through. A "0000" code sends the data to setView; any other
        // code, like a failed request, reaches only setMsg with the message.
        Api.getApiService().requestCompanyInfo(merchantId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<CompanyInfoEntity>>() {
                    @Override
                    public void onNext(BaseResponse<CompanyInfoEntity> result) {
                        // The view may be gone by the time the response arrives, in which case the
                        // result is discarded.
                        if (getV() == null) {
                            return;
                        }
                        if ("0000".equals(result.getCode())) {
                            getV().setView(result.getData());
                        } else {
                            getV().setMsg(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        getV().setMsg(e.getMessage());
                    }
                }, isProgress, isCancel));
    }

}

/*
 * Loads the platform's account details for MemberBalanceRechargeActivity and passes the payload to
 * it, or shows its error view with the exception message on failure. The request is bound to the
 * activity's lifecycle, and each callback first checks that the view is still attached.
 */
package com.dorvoria.solbenix.presenter.member;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.member.MemberBalanceRechargeActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.member.EnterpriseBankInfo;

public class MemberBalanceRechargePresenter extends XPresent<MemberBalanceRechargeActivity> {

    //获取平台的对公账户信息
    public void getEnterpriseBankInfo() {
        // The shared scheduler transformer is applied before lifecycle binding, and the
        // ProgressObserver gets the activity as its first argument.
        Api.getApiService()
                .getEnterpriseBankInfo()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<EnterpriseBankInfo>>(getV(), new OnResponseListener<BaseResponse<EnterpriseBankInfo>>() {

                    @Override
                    public void onNext(BaseResponse<EnterpriseBankInfo> response) {
                        // The result can arrive after the view has been detached; returning here
                        // drops it instead of calling into a missing view.
                        if (getV() == null) {
                            return;
                        }
                        getV().responseEnterpriseBankInfo(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        // Only the exception message reaches the error view; the numeric error
                        // code is not used here.
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }
}

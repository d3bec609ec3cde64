/*
 * Completes a bank card binding by remittance. getParamMap builds the request with verify_way 20,
 * a space-free account number and the amount. requestRemittanceVerify posts that map to the same
 * confirm-bind endpoint used by the personal-card SMS flow. On error it gives the view both the
 * error code and the message.
 */
package com.dorvoria.solbenix.presenter.bankcard;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.bankcard.RemittanceVerifyActivity;
import com.dorvoria.solbenix.api.ApiService;

import java.util.HashMap;
import java.util.Map;

/**
 * 汇款验证
 */
public class RemittanceVerifyPresenter extends XPresent<RemittanceVerifyActivity> {

    /**
     * 汇款验证
     */
    public void requestRemittanceVerify(Map<String, Object> paramMap) {
        // Reuses requestConfirmBind; which verification is done depends on the verify_way value in
        // the map.
        RetrofitManager.getInstance().create(ApiService.class)
                .requestConfirmBind(paramMap)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        getV().remittanceVerifySucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Unlike the other presenters, the error code is passed on so the view can
                        // act on specific codes.
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 获取参数
     */
    public Map<String, Object> getParamMap(String number, int amount) {
        // The amount is sent exactly as the int given, with no conversion. The number must not be
        // null, because replaceAll is called on it.
        Map<String, Object> map = new HashMap<>();
        map.put("verify_way", 20);
        map.put("bank_account_no", number.replaceAll(" ", ""));
        map.put("amount", amount);
        return map;
    }
}

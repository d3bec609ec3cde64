/*
 * Handles the two steps of checking a phone number: sending a code, then verifying the code the
 * user typed. Both steps build the same two-key map through newParams: sending uses an empty
 * captcha, and verifying uses the entered code. A successful verification passes the same code
 * back to the view through verifyCodeSucceed. An error in either step shows its message through
 * showErrorView.
 */
package com.dorvoria.solbenix.presenter.account;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.account.VerifyMobileActivity;
import com.dorvoria.solbenix.api.Api;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号验证码校验
 */
public class VerifyMobilePresenter extends XPresent<VerifyMobileActivity> {

    public void requestSendCode(Context context, String mobile) {

        // The send request carries the mobile with an empty captcha.
        Api.getApiService().getYzm(newParams(mobile, ""))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(context, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        getV().sendCodeSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    public void requestVerifyCode(Context context, String mobile, String code) {

        // phoneCaptchas receives the mobile and the typed code. This listener calls
        // verifyCodeSucceed for any response reaching onNext without checking its code.
        Api.getApiService().phoneCaptchas(newParams(mobile, code))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(context, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // code is the method parameter captured by the anonymous listener, so the
                        // view receives exactly the value that was submitted.
                        getV().verifyCodeSucceed(code);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Puts "mobile" and "captcha" on every call; the captcha is "" when only a code is being
     * requested.
     */
    private Map<String, String> newParams(String mobile, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("captcha", code);
        return params;
    }

}

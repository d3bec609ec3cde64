/*
 * Backs MobileVerifyCodeActivity for two flows, changing the login password and changing the
 * payment password. Each flow has a request that sends a verification code to a phone and a
 * request that checks the code the user typed. Both code-sending calls end in sendCodeSucceed and
 * both checks end in verifyCodeSucceed, so the view receives the same callbacks whichever flow is
 * running. existsPassword reads the cached user to tell whether a payment password has been set.
 */
package com.dorvoria.solbenix.presenter.login_regist;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.account.MobileVerifyCodeActivity;
import com.dorvoria.solbenix.api.Api;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号验证码
 */
public class MobileVerifyCodePresenter extends XPresent<MobileVerifyCodeActivity> {


    public void requestUpdatePwdCode(String phone) {
        // The login-password code request sends the phone with an empty captcha.
        Map<String, String> map = getParamsMap(phone, "");
        Api.getApiService().requestUpdatePwdCode(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // With a null response or a detached view, sendCodeSucceed is skipped.
                        if (getV() == null || baseResponse == null) return;
                        getV().sendCodeSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 支付密码验证码
     */
    public void requestUpdatePayPwdCode(String phone) {
        // Unlike the other three calls, this endpoint takes the phone directly rather than a field
        // map.
        Api.getApiService().requestUpdatePaymentPwdCode(phone)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (getV() == null || baseResponse == null) return;
                        getV().sendCodeSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    public void verifyUpdatePwdCode(String phone, String code) {
        // The map carries mobile and the typed code as captcha, e.g. {mobile=13800000000,
        // captcha=123456}.
        Map<String, String> map = getParamsMap(phone, code);
        Api.getApiService().requestVerifyUpdatePwdCode(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Only the view's presence is checked, and the response body is not
                        // inspected before verifyCodeSucceed.
                        if (getV() == null) return;
                        getV().verifyCodeSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 验证支付验证码流程
     */
    public void verifyUpdatePayPwdCode(String phone, String code) {
        Map<String, String> map = getParamsMap(phone, code);
        // Same map as verifyUpdatePwdCode, sent to the payment-password check endpoint.
        Api.getApiService().requestVerifyUpdatePaymentPwdCode(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (getV() == null) return;
                        getV().verifyCodeSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Public, and it always puts both keys, even when code is empty.
     */
    public Map<String, String> getParamsMap(String phone, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("captcha", code);
        return map;
    }

    /**
     * 检测是否存在支付密码
     */
    public boolean existsPassword() {
        // When no user is cached, the method reports that no payment password exists.
        UserProfileEntity userInfo = CacheHelper.getInstance().getUser();
        if (userInfo == null) return false;
        return userInfo.isPay_password();
    }
}

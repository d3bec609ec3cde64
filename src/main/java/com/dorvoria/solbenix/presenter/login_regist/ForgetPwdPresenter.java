/*
 * Drives the two network steps of resetting a forgotten password on ForgetPwdTwoActivity: asking
 * the server to send a verification code to a phone number, and submitting phone, code and new
 * password. Both requests build their form fields through getParamsMap, run on SchedulerHelper's
 * schedulers and are tied to the view's lifecycle. Each reports back through a success callback or
 * through showErrorView.
 */
package com.dorvoria.solbenix.presenter.login_regist;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.activity.login_regist.ForgetPwdTwoActivity;
import com.dorvoria.solbenix.api.Api;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdPresenter extends XPresent<ForgetPwdTwoActivity> {
    /**
     * The progress observer here is built from the passed Context rather than from getV(), unlike
     * requestUpdatePwdCode.
     */
    public void requestResetPassword(Context mContext, String phone, String code, String password) {
        Map<String, String> map = getParamsMap(phone, code, password);
        Api.getApiService().requestResetPassword(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (getV() == null) return;
                        getV().resetPasswordSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;

                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));

    }

    /**
     * Password is put only when it is non-empty, so the code-request call, which passes "" for it,
     * sends just mobile and captcha.
     */
    private Map<String, String> getParamsMap(String phone, String code, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("captcha", code);
        if (!StringUtils.isEmpty(password)) {
            map.put("password", password);
        }
        return map;
    }

    public void requestUpdatePwdCode(String phone) {
        // Example: phone "13800000000" yields {mobile=13800000000, captcha=""} with no password
        // key.
        Map<String, String> map = getParamsMap(phone, "", "");
        Api.getApiService().requestUpdatePwdCode(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // A null response body is treated as nothing to report, and no success
                        // callback fires.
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
}

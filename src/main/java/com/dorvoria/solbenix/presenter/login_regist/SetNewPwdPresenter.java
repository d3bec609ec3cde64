/*
 * Submits a new password for a phone number for SetNewPwdActivity and tells the view whether the
 * reset succeeded. getParamsMap puts mobile and password into the form map, and the request runs
 * on SchedulerHelper's schedulers bound to the view's lifecycle. The ProgressObserver is built
 * from the Context passed in.
 */
package com.dorvoria.solbenix.presenter.login_regist;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.account.SetNewPwdActivity;
import com.dorvoria.solbenix.api.Api;

import java.util.HashMap;
import java.util.Map;

/**
 * 重设密码
 */
public class SetNewPwdPresenter extends XPresent<SetNewPwdActivity> {

    public void requestResetPassword(Context mContext, String phone, String password) {
        Map<String, String> map = getParamsMap(phone, password);
        Api.getApiService().requestResetPassword(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        getV().resetPasswordSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));

    }

    /**
     * Both keys are always put, with no empty check on password, and no captcha field is sent.
     */
    private Map<String, String> getParamsMap(String phone, String password) {

        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", password);

        return map;
    }
}

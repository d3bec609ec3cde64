/*
 * Runs the second step of a password reset: it sends the mobile number and the new password to the
 * reset endpoint. The view is told whether the reset succeeded or why it failed. The Context
 * passed in is used for the progress dialog.
 */
package com.dorvoria.solbenix.presenter.login_regist;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.account.UpdatePwdTwoActivity;
import com.dorvoria.solbenix.api.Api;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwdTwoPresenter extends XPresent<UpdatePwdTwoActivity> {

    /**
     * The callbacks call getV() without a null check, so they need the view to still be attached
     * when the response arrives.
     */
    public void requestResetPassword(Context context, String mobile, String newPwd) {
        Api.getApiService().requestResetPassword(getParamsMap(mobile, newPwd))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(context, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        getV().resetPasswordSucceed();
                    }

                    @Override
                    public void onError(ApiException ex) {
                        getV().showErrorView(ex.getMessage());
                    }
                }, true, false));
    }

    /**
     * Sends only the mobile and the new password. No verification code is part of this request.
     */
    private Map<String, String> getParamsMap(String mobile, String newPwd) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", newPwd);
        return map;
    }

}

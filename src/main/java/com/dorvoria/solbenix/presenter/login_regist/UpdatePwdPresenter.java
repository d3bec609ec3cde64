/*
 * Runs the first step of a password reset: it asks the server to send a verification code to a
 * mobile number, then checks the code the user types in. Both requests use getParamsMap to build a
 * mobile and captcha map. The code request passes an empty captcha. Each result is reported to the
 * attached view only if it is still there.
 */
package com.dorvoria.solbenix.presenter.login_regist;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.account.UpdatePwdActivity;
import com.dorvoria.solbenix.api.Api;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwdPresenter extends XPresent<UpdatePwdActivity> {

    /**
     * The progress observer is tied to the view itself, unlike verifyUpdatePwdCode, which takes a
     * Context.
     */
    public void requestUpdatePwdCode(String mobiles) {
        Map<String, String> params = getParamsMap(mobiles, "");
        Api.getApiService().requestUpdatePwdCode(params)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // A null response is treated as no result, so sendCodeSucceed is not
                        // called.
                        if (getV() == null || response == null) {
                            return;
                        }
                        getV().sendCodeSucceed();
                    }

                    @Override
                    public void onError(ApiException ex) {
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(ex.getMessage());
                    }
                }, true, false));
    }


    /**
     * Sends the mobile together with the code the user entered. Only a successful reply reaches
     * verifyCodeSucceed. A rejected code arrives through onError as the server's message.
     */
    public void verifyUpdatePwdCode(Context context, String mobiles, String inputCode) {
        Map<String, String> params = getParamsMap(mobiles, inputCode);
        Api.getApiService().requestVerifyUpdatePwdCode(params)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(context, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (getV() == null) {
                            return;
                        }
                        getV().verifyCodeSucceed();
                    }

                    @Override
                    public void onError(ApiException ex) {
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(ex.getMessage());
                    }
                }, true, false));
    }


    /**
     * The map always has both keys, so a missing code is sent as whatever inputCode holds, for
     * example "" in requestUpdatePwdCode.
     */
    public Map<String, String> getParamsMap(String mobile, String inputCode) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("captcha", inputCode);
        return map;
    }

}

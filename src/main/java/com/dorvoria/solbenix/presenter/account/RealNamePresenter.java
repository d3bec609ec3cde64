/*
 * Submits a real name and ID number, then fetches the member account info so the view updates from
 * fresh data. The two calls are chained with flatMap, so the account request runs only when the
 * update returns "0000". Any other code throws an ApiException that ends the chain, and onError
 * shows its message. onNext checks the account response's own code and routes either its data or
 * its message to the view.
 */
package com.dorvoria.solbenix.presenter.account;

import android.app.Activity;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.account.RealNameActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.member.MemberAccountEntity;

import java.util.HashMap;
import java.util.Map;

public class RealNamePresenter extends XPresent<RealNameActivity> {

    /**
     * 用户信息Update
     *
     * @param context        用于 Loading OverView
     * @param name           真实姓名
     * @param identityNumber 身份证号
     */
    public void requestUpdateUser(Activity context, String name, String identityNumber) {
        // "name" and "pid_no" are the field names the update call receives for the two arguments.
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("pid_no", identityNumber);
        Api.getApiService().requestUpdateUser(params)
                .flatMap(response -> {
                    if (!"0000".equals(response.getCode())) {
                        // Throwing here skips the account request entirely. The error's numeric
                        // code is the response code string parsed as an integer.
                        throw new ApiException(response.getMessage(), Integer.valueOf(response.getCode()));
                    }
                    return Api.getApiService().getMemberAccountInfo();
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<MemberAccountEntity>>(context, new OnResponseListener<BaseResponse<MemberAccountEntity>>() {
                    @Override
                    public void onNext(BaseResponse<MemberAccountEntity> response) {
                        // This check covers only the second, account-info response; the first
                        // response was already checked inside flatMap.
                        if ("0000".equals(response.getCode())) {
                            MemberAccountEntity entity = response.getData();
                            getV().updateUserSucceed(entity);
                        } else {
                            getV().showErrorView(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // When the view is already detached, the error is dropped instead of
                        // calling showErrorView on null.
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

}

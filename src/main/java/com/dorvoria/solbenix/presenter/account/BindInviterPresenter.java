/*
 * Handles the screen where a user links an inviter by phone number, and also looks up the user's
 * own profile and an inviter's details. Binding sends the phone with action "add"; on a "0000"
 * reply it stores the API host from the returned token data and then fetches the member-center
 * profile in the same chain. Results and error messages go to the view, and most callbacks first
 * check that getV() is still present.
 */
package com.dorvoria.solbenix.presenter.account;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.login_regist.BindInviterActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.InviteUserEntity;
import com.dorvoria.solbenix.entity.login_regist.TokenEntity;

import java.util.HashMap;

public class BindInviterPresenter extends XPresent<BindInviterActivity> {
    /**
     * 绑定邀请人手机号
     * @param bindPhone
     */
    public void requestBindInviter(String bindPhone) {
        Api.getApiService().updateInvites(bindPhone, "add")
                .flatMap(response -> {
                    // The code is compared ignoring case; any other code becomes an ApiException
                    // that skips the profile fetch and reaches onError.
                    if (!"0000".equalsIgnoreCase(response.getCode())) {
                        throw new ApiException(response.getMessage(), Integer.valueOf(response.getCode()));
                    } else {
                        TokenEntity data = response.getData();
                        // The host is saved before getMemberCenterInfo is called, so it is already
                        // in the cache when that request is created.
                        CacheHelper.getInstance().setApiHost(data.getHost());
                        return Api.getApiService().getMemberCenterInfo();
                    }
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV(), new OnResponseListener<BaseResponse<UserProfileEntity>>() {
                    @Override
                    public void onNext(BaseResponse<UserProfileEntity> response) {
                        // Only the profile reply reaches the view; the token data from the bind
                        // step is used up inside flatMap.
                        getV().bindInviterSucceed(response.getData());
                    }
                    // A failure shows its message on the screen when the view is still attached.
                    @Override
                    public void onError(ApiException e) {
                        if(getV() == null){
                            return;
                        }
                        getV().setMsg(e.getMessage());
                    }
                }, true, false));
    }
    /**
     * 用户信息
     */
    public void requestUserProfile(){
        // A plain ApiObserver shows no dialog, and a null response is ignored without telling the
        // view.
        Api.getApiService().getMemberCenterInfo()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<UserProfileEntity>>() {

                    @Override
                    public void onNext(BaseResponse<UserProfileEntity> response) {
                        if(getV() == null || response == null){
                            return;
                        }
                        getV().getMineInfoResult(response.getData());
                    }
                    @Override
                    public void onError(ApiException e) {
                        if(getV() == null){
                            return;
                        }
                        getV().setMsg(e.getMessage());
                    }
                }));
    }
    public void requestInviterInfo(HashMap<String,String> map){
        // The caller's map is passed straight to the member-info query; the presenter adds no
        // parameters of its own.
        Api.getApiService().requestQueryMemberInfo(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<InviteUserEntity>>() {

                    @Override
                    public void onNext(BaseResponse<InviteUserEntity> response) {
                        // Both a missing view and a null response end the callback quietly; errors
                        // still go to setMsg.
                        if(getV() == null || response == null){
                            return;
                        }
                        getV().getInviterInfoSucceed(response.getData());
                    }
                    @Override
                    public void onError(ApiException e) {
                        if(getV() == null){
                            return;
                        }
                        getV().setMsg(e.getMessage());
                    }
                }));
    }
}

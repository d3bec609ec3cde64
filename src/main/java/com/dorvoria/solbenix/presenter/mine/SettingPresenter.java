/*
 * Backs the settings screen. It reads the cached profile, logs out on the server behind a progress
 * observer, reloads account info to refresh the screen, and decides from the user's level whether
 * to show the agreement entry.
 */
package com.dorvoria.solbenix.presenter.mine;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.mine.set.SettingActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.membercenter.MemberAccountEntity;

public class SettingPresenter extends XPresent<SettingActivity> {

    public UserProfileEntity getUserProfileLocal() {
        // Reads from the local cache only; no request is made.
        return CacheHelper.getInstance().getUser();
    }

    public void requestLogOut(Context context){
        Api.getApiService().requestLogOut()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(context, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse data) {
                        // No response code is checked here; any onNext counts as a successful
                        // logout.
                        getV().logOutSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                },true,false));
    }

    /*获取用户信息并刷新页面*/
    public void requestUserInfo(){
        Api.getApiService().getMemberAccountInfo()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<MemberAccountEntity>>(new OnResponseListener<BaseResponse<MemberAccountEntity>>() {
                    @Override
                    public void onNext(BaseResponse<MemberAccountEntity> data) {
                        // The account data goes to the view without a code check.
                        getV().refreshUserInfo(data.getData());
                    }

                    // Failures are ignored, so the screen keeps the info it already shows.
                    @Override
                    public void onError(ApiException e) {

                    }
                }));
    }

    /*等级为level_10时才显示协议*/
    public boolean isShowAgreement(UserProfileEntity entity) {
        boolean isShow = false;
        // The check ignores case, so "LEVEL_10" also shows the agreement. A null entity, missing
        // user_top or null level gives false.
        if(entity!=null && entity.getUser_top()!=null && "level_10".equalsIgnoreCase(entity.getUser_top().getLevel())){
            isShow = true;
        }
        return isShow;
    }
}

/*
 * Backs the settings screen: it reads the cached user, logs out, refreshes account info and
 * decides whether an agreement is shown. Logout clears cached user data only once the server call
 * reaches onNext, then notifies the view. The account refresh uses an ApiObserver, which takes no
 * context, and passes the response data to refreshUserInfo without checking its code.
 * isShowAgreement works purely on a given user object.
 */
package com.dorvoria.solbenix.presenter.account;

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
import com.dorvoria.solbenix.activity.account.SettingActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.member.MemberAccountEntity;

public class SettingPresenter extends XPresent<SettingActivity> {


    /**
     * Reads only the local cache; no request is made.
     */
    public UserProfileEntity getUserProfileLocal() {
        return CacheHelper.getInstance().getUser();
    }

    public void requestLogOut(Context mContext) {
        Api.getApiService().requestLogOut()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(mContext, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // The cache is cleared before the view is notified, so whatever
                        // logOutSucceed triggers already sees no stored user.
                        CacheHelper.getInstance().clearUserData();
                        getV().logOutSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    public void requestUserInfo() {
        Api.getApiService().getMemberAccountInfo()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<MemberAccountEntity>>(new OnResponseListener<BaseResponse<MemberAccountEntity>>() {

                    @Override
                    public void onNext(BaseResponse<MemberAccountEntity> response) {
                        getV().refreshUserInfo(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                }));
    }


    /**
     * 用户等级为 level_10 时显示协议
     */
    public boolean isShowAgreement(UserProfileEntity mUserEntity) {
        // A null user or a null user_top yields false. The level comparison ignores case, so
        // "LEVEL_10" also shows the agreement.
        if (mUserEntity != null) {
            if (mUserEntity.getUser_top() != null) {
                return "level_10".equalsIgnoreCase(mUserEntity.getUser_top().getLevel());
            }
        }
        return false;
    }
}

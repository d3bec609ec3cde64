/*
 * Signs a user in and loads their member profile in one reactive chain. The login response must
 * carry code "0000"; any other code becomes an ApiException that the progress observer reports to
 * the view. On success the stored user data is cleared, the new token and API host are saved,
 * push-device binding is started as a separate request, and the chain switches to the
 * member-center call whose profile goes to the view. saveUserToCache then writes that profile to
 * local storage off the calling thread and tells the view when it is done.
 */
package com.dorvoria.solbenix.presenter.login_regist;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.activity.login_regist.LoginActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.core.AccountMgr;
import com.dorvoria.solbenix.entity.login_regist.TokenEntity;
import com.tencent.android.tpush.XGPushConfig;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;

public class LoginPresenter extends XPresent<LoginActivity> {


    /**
     * Shared between requestSaveUserDevices and its success callback, so the value sent to the
     * server is the one written back to the cache.
     */
    private String registrationId;

    public void requestLogin(HashMap<String, String> params) {

        // The login call and the profile call form one subscription, so the progress observer and
        // the lifecycle binding cover both requests.
        Api.getApiService().loginMj(params)
                .flatMap(new Function<BaseResponse<TokenEntity>, ObservableSource<BaseResponse<UserProfileEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponse<UserProfileEntity>> apply(BaseResponse<TokenEntity> responseBody) throws Exception {


                        // Any code other than "0000" stops the chain here, and getMemberCenterInfo
                        // is never called.
                        if (!"0000".equals(responseBody.getCode())) {
                            // The response code is parsed to an int so the exception carries it as
                            // a number, for example "1001" becomes 1001.
                            throw new ApiException(responseBody.getMessage(), Integer.valueOf(responseBody.getCode()));
                        } else {

                            // Cleared before the new token and host are written, so whatever this
                            // removes is gone before the new session data is saved.
                            CacheHelper.getInstance().clearUserData();
                            //保存api动态域名
                            TokenEntity tEntity = responseBody.getData();
                            AccountMgr.getInstance().updateToken(tEntity.getToken());
                            // Stored before the profile request below is built, so that request
                            // can use the host the server just returned.
                            CacheHelper.getInstance().setApiHost(tEntity.getHost());
                            //进行推送设备id绑定
                            requestSaveUserDevices();

                            // The profile response replaces the token response downstream, so
                            // onNext receives a UserProfileEntity.
                            return Api.getApiService().getMemberCenterInfo();
                        }
                    }
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<UserProfileEntity>>(getV(), new OnResponseListener<BaseResponse<UserProfileEntity>>() {
                    @Override
                    public void onNext(BaseResponse<UserProfileEntity> response) {
                        // The view may be gone by the time the response arrives, so each callback
                        // checks it first.
                        if (getV() == null) {
                            return;
                        }
                        UserProfileEntity entity = response.getData();
                        getV().getUserProfile(entity);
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
     * Sends this device's push registration id to the server. A cached id is preferred, and
     * XGPushConfig's token is used only when the cache is empty. Returns without doing anything
     * when no view is attached, because the lifecycle binding needs getV().
     */
    public void requestSaveUserDevices() {
        if (getV() == null) {
            return;
        }

        //绑定推送设备
        registrationId = CacheHelper.getInstance().getRegistrationId();
        if (StringUtils.isEmpty(registrationId)) {
            registrationId = XGPushConfig.getToken(Utils.getContext());
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("registration_id", registrationId);

        Api.getApiService().requestBindTPushDevices(params)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse>(new OnResponseListener<BaseResponse>() {
                    // Caching the id only after the server accepts it means a failed binding
                    // leaves the cache unchanged, and the next call takes the id from XGPushConfig
                    // again.
                    @Override
                    public void onNext(BaseResponse response) {
                        //保存在本地
                        CacheHelper.getInstance().setRegistrationId(registrationId);
                    }

                    // Failures are ignored on purpose and leave nothing for the caller to handle.
                    @Override
                    public void onError(ApiException e) {

                    }
                }));
    }


    /**
     * Saves the profile as the current user and adds or updates its entry in the cached user list,
     * working on the scheduler from getNewScheduler. Afterwards it calls saveSucceed on the view
     * if one is still attached. Errors are only printed, so the view gets no callback on failure.
     */
    public void saveUserToCache(UserProfileEntity userEntity) {
        AccountMgr mAccountMgr = AccountMgr.getInstance();
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            //保存在本地
            mAccountMgr.setUserInfo(userEntity);
            //将手机号和昵称和头像保存在本地缓存
            mAccountMgr.updateCacheUserArray(userEntity);
            emitter.onNext(true);
            emitter.onComplete();
        }).compose(SchedulerHelper.getNewScheduler())
                .subscribe(aBoolean -> {
                    if (getV() == null) {
                        return;
                    }
                    getV().saveSucceed();
                }, e -> e.printStackTrace());
    }

}

/*
 * Logs a user in by phone, registers the device for push messages, writes the user profile to the
 * cache and requests verification codes. A "0000" login reply clears the cached user data, then
 * stores the new token, API host and canary status. When the reply's add_invite flag is set, the
 * chain stops with an ApiException whose code 200 tells onError to open the inviter binding;
 * otherwise the device is registered and the profile is fetched. The field tPushToken is shared
 * between requestSaveUserDevices and its success callback.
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
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.activity.login_regist.BindPhoneActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.core.AccountMgr;
import com.dorvoria.solbenix.entity.login_regist.TokenEntity;
import com.tencent.android.tpush.XGPushConfig;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class BindPhonePresenter extends XPresent<BindPhoneActivity> {
    /**
     * The push token is held between requestSaveUserDevices and its success callback, which caches
     * this same value; a later call before the reply arrives replaces it.
     */
    private String tPushToken;

    public void requestLogin(HashMap<String,String> params){
        Api.getApiService().loginRegisterMj(params)
                .flatMap(response -> {
                    // Unlike the other presenters, this uses exact equals; a code other than
                    // "0000" ends the chain in onError with that code as the error code.
                    if(!"0000".equals(response.getCode())){
                        throw new ApiException(response.getMessage(),Integer.parseInt(response.getCode()));
                    }else {
                        // 重置用户数据
                        CacheHelper.getInstance().clearUserData();
                        // Because the cache is cleared first, the token, host and canary written
                        // next replace the previous account's data instead of sitting beside it.
                        TokenEntity data = response.getData();
                        // 保存token
                        AccountMgr.getInstance().updateToken(data.getToken());
                        // 保存接口域名和灰度状态
                        CacheHelper.getInstance().setApiHost(data.getHost());
                        CacheHelper.getInstance().setCanaryStatus(data.getCanary());

                        // When add_invite is set, the token and host are already saved, but no
                        // device is registered and no profile is fetched.
                        if (data.isAdd_invite()) {
                            // 以200作为需要绑定邀请人的标记
                            throw new ApiException(response.getMessage(), 200);
                        } else {
                            // 保存用户设备信息
                            requestSaveUserDevices();

                            // 获取用户信息
                            return Api.getApiService().getMemberCenterInfo();
                        }
                    }
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV(), new OnResponseListener<BaseResponse<UserProfileEntity>>() {

                    @Override
                    public void onNext(BaseResponse<UserProfileEntity> response) {
                        getV().getUserProfile(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // This separates the add_invite signal from real failures, which go to the
                        // error view.
                        if (e.getErrorCode() == 200){
                            // 200 表示需要绑定邀请人
                            getV().startBindInviter();
                        } else {
                            getV().showErrorView(e.getMessage());
                        }
                    }
                }, true, false));
    }
    /**
     * 获取用户信息
     */
    private void getMemberCenterInfo(){
        // This fetches the profile on its own with no loading dialog; errors go to the same error
        // view that login uses.
        Api.getApiService().getMemberCenterInfo()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<UserProfileEntity>>() {
                    @Override
                    public void onNext(BaseResponse<UserProfileEntity> response) {
                        if(getV() == null){
                            return;
                        }
                        UserProfileEntity data = response.getData();
                        getV().getUserProfile(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(getV() == null){
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }
    /**
     * 保存设备信息
     */
    public void requestSaveUserDevices(){
        // The request below is bound to the view's lifecycle, so nothing is done once the view is
        // gone.
        if(getV() == null){
            return;
        }
        tPushToken = CacheHelper.getInstance().getRegistrationId();
        // The cached registration id is used first; the push SDK is asked for its token only when
        // that id is empty.
        if(StringUtils.isEmpty(tPushToken)){
            // 缓存中没有时从推送SDK获取token
            tPushToken = XGPushConfig.getToken(Utils.getContext());
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("registration_id",tPushToken);
        // 保存设备信息
        Api.getApiService().requestBindTPushDevices(params)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    // The id is cached only after the server accepts it, so a failed call leaves
                    // the cache unchanged.
                    @Override
                    public void onNext(BaseResponse responses) {
                            // 缓存registration_id
                            CacheHelper.getInstance().setRegistrationId(tPushToken);
                    }
                    // Failures are ignored, and login goes on without a device record.
                    @Override
                    public void onError(ApiException e) {
                    }
                }));
    }

    /*
 * 保存用户数据到缓存
 */
    public void saveUserToCache(UserProfileEntity entity){
        final AccountMgr manager = AccountMgr.getInstance();

        // The user info and the cached user array are written inside an Observable so the work
        // runs on the scheduler from getNewScheduler; it emits true once and then completes.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            manager.setUserInfo(entity);
            manager.updateCacheUserArray(entity);
            emitter.onNext(true);
            emitter.onComplete();
        })
                .compose(SchedulerHelper.getNewScheduler())
                .subscribe(b -> {
                    if(getV() == null){
                        return;
                    }
                    getV().saveSucceed();
                }, Throwable::printStackTrace);
    }
    /**
     * 注册验证码
     */
    public void requestRegisterCode(String phone){
        Map<String,String> params = new HashMap<>();
        params.put("mobile",phone);
        // The captcha is sent as an empty string.
        params.put("captcha","");
        Api.getApiService().getYzmLoginBind(params)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV(), new OnResponseListener<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse response) {
                        getV().sendRegisterCodeSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }
}

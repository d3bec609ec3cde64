/*
 * Logs a user in and finishes account setup for LoginCodePassActivity, and also handles WeChat
 * login, sending an SMS code, a form check and caching a profile. requestLogin chains three
 * requests: login with the given map, bind this device's push registration id, then fetch the
 * member-centre profile. Each step stops the chain by throwing ApiException when the body code is
 * not "0000". The field tPushToken carries the push id from the first step to the second, where it
 * is cached only after binding succeeds. saveUserToCache stores a profile on the schedulers from
 * getNewScheduler and then notifies the view.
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
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.core.AccountMgr;
import com.dorvoria.solbenix.entity.login_regist.TokenEntity;
import com.dorvoria.solbenix.entity.login_regist.WeChatLoginEntity;
import com.tencent.android.tpush.XGPushConfig;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class LoginCodePassPresenter extends XPresent<LoginCodePassActivity> {

    /**
     * Set in the first flatMap step and read in the second, so it holds the id that was actually
     * sent to the bind request.
     */
    private String tPushToken;

    public void requestLogin(HashMap<String, String> map) {
        Api.getApiService().loginRegisterMj(map)
                .flatMap(new Function<BaseResponse<TokenEntity>, ObservableSource<BaseResponse>>() {
                    @Override
                    public ObservableSource<BaseResponse> apply(BaseResponse<TokenEntity> response) throws Exception {
                        if (!"0000".equals(response.getCode())) {
                            // The body code is parsed as an integer to become the exception's
                            // error code.
                            throw new ApiException(response.getMessage(), Integer.valueOf(response.getCode()));
                        }
                        // Clearing comes first so that the token, host and canary status written
                        // next are not wiped.
                        CacheHelper.getInstance().clearUserData();

                        TokenEntity tokenEntity = response.getData();
                        AccountMgr.getInstance().updateToken(tokenEntity.getToken());
                        CacheHelper.getInstance().setApiHost(tokenEntity.getHost());
                        CacheHelper.getInstance().setCanaryStatus(tokenEntity.getCanary());
                        // Example: add_invite true leads to ApiException(message, 200), so onError
                        // sees 200 and calls startBindInviter instead of showErrorView. The token,
                        // host and canary status stay saved because they were written before the
                        // throw.
                        if (tokenEntity.isAdd_invite())
                            throw new ApiException(response.getMessage(), 200);
                        tPushToken = getTPushToken();
                        Map<String, String> map = new HashMap<>();
                        map.put("registration_id", tPushToken);
                        return Api.getApiService().requestBindTPushDevices(map);

                    }
                }).flatMap(new Function<BaseResponse, ObservableSource<BaseResponse<UserProfileEntity>>>() {
            @Override
            public ObservableSource<BaseResponse<UserProfileEntity>> apply(BaseResponse response) throws Exception {
                if (!"0000".equals(response.getCode())) {
                    throw new ApiException(response.getMessage(), Integer.parseInt(response.getCode()));
                }
                // The push id is cached only once the bind call reports "0000".
                CacheHelper.getInstance().setRegistrationId(tPushToken);

                return Api.getApiService().getMemberCenterInfo();
            }
        })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<UserProfileEntity>>() {
                    @Override
                    public void onNext(BaseResponse<UserProfileEntity> userProfileEntityBaseResponse) {
                        getV().getUserProfile(userProfileEntityBaseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only error code 200 leads to the inviter step, and every other error
                        // shows its message.
                        if (e.getErrorCode() == 200)
                            getV().startBindInviter();
                        else
                            getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Prefers the cached push registration id and asks the push SDK's XGPushConfig for a token
     * only when the cache holds none.
     */
    private String getTPushToken() {
        String tPushToken = CacheHelper.getInstance().getRegistrationId();
        if (StringUtils.isEmpty(tPushToken))
            tPushToken = XGPushConfig.getToken(Utils.getContext());
        return tPushToken;
    }

    public void saveUserToCache(UserProfileEntity userProfile) {
        final AccountMgr accountMgr = AccountMgr.getInstance();
        // updateCacheUserArray runs inside the emitter, and setUserInfo and saveSucceed run only
        // after it emits true. Errors are printed to the stack trace and the view is not told.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Throwable {
                accountMgr.updateCacheUserArray(userProfile);
                emitter.onNext(true);
                emitter.onComplete();
            }
        })
                .compose(SchedulerHelper.getNewScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(o -> {
                    accountMgr.setUserInfo(userProfile);
                    getV().saveSucceed();
                }, e -> e.printStackTrace());
    }


    public void requestWeChatLogin(String code) {
        HashMap<String, String> map = new HashMap<>();
        // The WeChat authorization code is sent as the single field "code".
        map.put("code", code);
        Api.getApiService().weChatLogin(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<WeChatLoginEntity>>() {
                    @Override
                    public void onNext(BaseResponse<WeChatLoginEntity> weChatLoginEntityBaseResponse) {
                        if (getV() == null) return;
                        getV().responseWxLogin(weChatLoginEntityBaseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * 发送短信验证码
     */
    public void requestRegisterCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // When asking for a code, the endpoint gets the phone with an empty captcha.
        map.put("captcha", "");
        Api.getApiService().getYzmLoginBind(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (getV() == null) return;
                        getV().sendRegisterCodeSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Passes when phone is non-empty and code has at least 4 characters. Example: "123" fails and
     * "1234" passes.
     */
    public boolean isCanNext(String phone, String code) {
        if (StringUtils.isEmpty(phone))
            return false;
        if (StringUtils.isEmpty(phone) || code.length() < 4)
            return false;
        return true;
    }
}

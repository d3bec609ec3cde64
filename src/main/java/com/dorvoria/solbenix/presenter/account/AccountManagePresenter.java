/*
 * Manages the locally saved accounts used for switching users. switchUserCache replaces the cached
 * token and API host with those of the chosen account. requestSwitchAccount binds the push
 * registration id on the server and, once that succeeds, loads the member profile into AccountMgr
 * and then tells the view. The saved accounts are kept as one JSON array in CacheHelper, which
 * getAllAccount reads and saveAccountToCache rewrites.
 */
package com.dorvoria.solbenix.presenter.account;

import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.activity.account.AccountManageActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.core.AccountMgr;
import com.dorvoria.solbenix.entity.CacheUserEntity;
import com.tencent.android.tpush.XGPushConfig;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountManagePresenter extends XPresent<AccountManageActivity> {

    /**
     * 1.request tpush
     * 2.request user info
     * 3.switch account succeed
     * @param registrationId
     * @param position 选中的位置索引
     */
    public void requestSwitchAccount(String registrationId, int position) {
        Map<String, String> params = getParamMap(registrationId);

        // The bind request goes first; flatMap starts the profile request only after the bind
        // returns "0000", so a failed bind never fetches the profile and goes to onError.
        Api.getApiService().requestBindTPushDevices(params)
                .flatMap(model -> {
                    if (!"0000".equalsIgnoreCase(model.getCode())) {
                        throw new ApiException(model.getMessage(), Integer.valueOf(model.getCode()));
                    } else {
                        // The registration id is cached only after the server accepts it.
                        CacheHelper.getInstance().setRegistrationId(registrationId);
                    }
                    return Api.getApiService().getMemberCenterInfo();
                }).compose(SchedulerHelper.<BaseResponse<UserProfileEntity>>getScheduler())
                .compose((getV()).<BaseResponse<UserProfileEntity>>bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<UserProfileEntity>>() {
                    @Override
                    public void onNext(BaseResponse<UserProfileEntity> model) {
                        // The response data is passed to AccountMgr without a null check before
                        // the view is told the switch succeeded.
                        UserProfileEntity profileEntity = model.getData();
                        AccountMgr.getInstance().setUserInfo(profileEntity);
                        (getV()).switchAccountSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        (getV()).showErrorView(e.getMessage());
                        e.getErrorCode();
                    }
                }, true, false));
    }

    /**
     * 从缓存中得到账号列表
     */
    public void getAllAccount() {
        // Parsing the cached JSON inside Observable.create lets it run on SchedulerHelper's
        // schedulers rather than at the call site.
        Observable.create(emitter -> {
                    String json = CacheHelper.getInstance().getCacheUserArray();
                    emitter.onNext(getUserList(json));
                    emitter.onComplete();
                }).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(list -> (getV()).getAllAccountSucceed((List<CacheUserEntity>) list));
    }

    /**
     *  1.清除缓存中旧的用户信息
     *  2.缓存的新的用户信息
     *
     * @param mUserEntity 选中账号对应的数据对象
     */
    public void switchUserCache(CacheUserEntity mUserEntity) {
        // Clearing first and then writing leaves the chosen account's token and host as the values
        // cached.
        CacheHelper.getInstance().clearUserData();
        CacheHelper.getInstance().setToken(mUserEntity.getToken());
        CacheHelper.getInstance().setApiHost(mUserEntity.getHost());
    }

    /**
     * 更新账号列表
     *
     * @param accountList
     */
    public void saveAccountToCache(List<CacheUserEntity> accountList) {
        // The whole list is serialized and replaces the cached array, so removals and reordering
        // in accountList are kept exactly as given.
        String json = ParseUtils.toJson(accountList);
        CacheHelper.getInstance().saveToCacheUserArray(json);
    }

    /* ************************************************PRIVATE ************************************** */

    private List<CacheUserEntity> getUserList(String json) {
        List<CacheUserEntity> mList;
        mList = (List<CacheUserEntity>) ParseUtils.parseJson(json, new TypeToken<List<CacheUserEntity>>() {
        }.getType());
        // A failed parse yields an empty mutable list rather than null, so getAllAccountSucceed
        // never receives null.
        if (mList == null) mList = new ArrayList<>();
        return mList;
    }


    /**
     * 获取推送token，缓存中没有时取信鸽的token
     * @return
     */
    public String getTPushToken() {
        // The cached id takes priority; the XGPush token is fetched only when the cache is empty,
        // and it is not written back here.
        String registrationId = CacheHelper.getInstance().getRegistrationId();
        if (StringUtils.isEmpty(registrationId)) {
            registrationId = XGPushConfig.getToken(Utils.getContext());
        }
        return registrationId;
    }

    private Map<String, String> getParamMap(String registrationId) {
        Map<String, String> params = new HashMap<>();
        // The map carries one field, registration_id, as the body of the bind request.
        params.put("registration_id", registrationId);
        return params;
    }
}

/*
 * Backs the account management screen with three operations: reading the cached account list,
 * writing it back, and fetching the current member's profile. The cached list is stored as one
 * JSON array string in CacheHelper, and ParseUtils converts it in both directions. Fetching the
 * profile stores the user in AccountMgr before it tells the view that the switch succeeded.
 */
package com.dorvoria.solbenix.presenter.mine;

import android.content.Context;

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
import com.dorvoria.solbenix.activity.mine.set.AccountManageActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.core.AccountMgr;
import com.dorvoria.solbenix.entity.CacheUserEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class AccountManagePresenter extends XPresent<AccountManageActivity> {


    public void getAllAccount() {
        // The view always receives a non-null list: an empty cache string, or a parse result of
        // null, produces an empty list.
        Observable.create((ObservableOnSubscribe<List<CacheUserEntity>>) emitter -> {
            String list = CacheHelper.getInstance().getCacheUserArray();
            List<CacheUserEntity> data = new ArrayList<>();
            if (!StringUtils.isEmpty(list)) {
                List<CacheUserEntity> cacheList = ParseUtils.parseJson(list, new TypeToken<List<CacheUserEntity>>() {
                }.getType());
                if(cacheList != null) {
                    data.addAll(cacheList);
                }
            }
            emitter.onNext(data);
            emitter.onComplete();
        }).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(accounts -> {
                    getV().getAllAccountSucceed(accounts);
                });
    }

    /**
     * Serializes the entire list and replaces the stored array, so the caller must pass every
     * account it wants to keep, not just the changed ones.
     */
    public void saveAccountToCache(List<CacheUserEntity> data) {
        String value = ParseUtils.toJson(data);
        CacheHelper.getInstance().saveToCacheUserArray(value);
    }

    /**
     * The ProgressObserver flags (true, false) show a progress indicator and turn off the
     * empty-error display.
     */
    public void requestUserInfo(Context context) {
        Api.getApiService().getMemberCenterInfo()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(context, new OnResponseListener<BaseResponse<UserProfileEntity>>() {
                    @Override
                    public void onNext(BaseResponse<UserProfileEntity> response) {
                        UserProfileEntity user = response.getData();
                        // The user is stored before switchAccountSucceed, so the view can read the
                        // new profile from AccountMgr as soon as it is notified.
                        AccountMgr.getInstance().setUserInfo(user);
                        getV().switchAccountSucceed();

                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

}

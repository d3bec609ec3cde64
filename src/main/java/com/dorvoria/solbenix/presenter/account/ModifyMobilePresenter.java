/*
 * Sends a verification code to a mobile number and submits a mobile-number change. After a
 * successful change, it rewrites the cached list of saved accounts so entries for the old number
 * are removed. requestModifyMobile turns a successful response into the JSON built by
 * deleteOldAccount from CacheHelper's cached account array. onNext writes that JSON back to the
 * cache before telling the view. A response code other than "0000" becomes an ApiException inside
 * map, so the view gets the error path instead. getOldMobile supplies the number that
 * requestModifyMobile expects as oldMobile.
 */
package com.dorvoria.solbenix.presenter.account;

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
import com.dorvoria.solbenix.activity.account.SetNewMobileActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.CacheUserEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ModifyMobilePresenter extends XPresent<SetNewMobileActivity> {

    public void requestSendCode(Context context, String mobile) {

        // The code request goes out with an empty captcha, because newCodeParams always puts both
        // the "mobile" and "captcha" keys.
        Api.getApiService().getYzm(newCodeParams(mobile, ""))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(context, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        getV().sendCodeSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    public void requestModifyMobile(Context context, String oldMobile, Map<String, String> params) {

        Api.getApiService().requestModifyMobile(params)
                .map(response -> {
                    // Only "0000", compared ignoring case, counts as success. Any other code is
                    // thrown as an ApiException whose numeric code is the response code parsed
                    // with Integer.valueOf, so it reaches onError and never onNext.
                    if (!"0000".equalsIgnoreCase(response.getCode())) {
                        throw new ApiException(response.getMessage(), Integer.valueOf(response.getCode()));
                    }
                    // Returns the pruned account list as JSON, or "" when the mobile or cache is
                    // empty. That string is what the observer's onNext receives.
                    return deleteOldAccount(oldMobile, CacheHelper.getInstance().getCacheUserArray());
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<String>(context, new OnResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        // Whatever deleteOldAccount produced, including "", is saved over the
                        // cached account array before the view is told the change succeeded.
                        CacheHelper.getInstance().saveToCacheUserArray(response);
                        getV().modifyMobileSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Returns "" instead of null when no user or no user_top is cached, so callers always get a
     * String.
     */
    public String getOldMobile() {
        UserProfileEntity user = CacheHelper.getInstance().getUser();
        if (user == null || user.getUser_top() == null) {
            return "";
        }
        return user.getUser_top().getMobile();
    }

    /**
     * Removes every cached account whose mobile equals the given one, ignoring case. For example,
     * with three entries of which two match, the JSON of a one-entry list is returned. An empty
     * mobile or empty cache JSON, or a list that parses to null or empty, yields "".
     */
    private String deleteOldAccount(String mobile, String cacheJson) {
        if (StringUtils.isEmpty(mobile) || StringUtils.isEmpty(cacheJson)) {
            return "";
        }

        List<CacheUserEntity> cache = (List<CacheUserEntity>) ParseUtils.parseJson(cacheJson, new TypeToken<List<CacheUserEntity>>() {
        }.getType());

        if (cache == null || cache.isEmpty()) {
            return "";
        }

        // Iterator.remove lets matching entries be dropped while walking the list, which a
        // for-each loop calling cache.remove would not allow.
        Iterator<CacheUserEntity> iterator = cache.iterator();
        while (iterator.hasNext()) {
            CacheUserEntity next = iterator.next();
            if (mobile.equalsIgnoreCase(next.getMobile())) {
                iterator.remove();
            }
        }
        return ParseUtils.toJson(cache);
    }

    /**
     * Both keys are always present; callers that only request a code pass "" as the captcha.
     */
    public Map<String, String> newCodeParams(String mobile, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("captcha", code);
        return params;
    }
}

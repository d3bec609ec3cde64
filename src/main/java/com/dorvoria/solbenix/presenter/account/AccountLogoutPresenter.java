/*
 * Handles account deletion. requestVerifyLogout asks the server whether the account may be closed
 * and passes its integer answer to the view. requestLogoutUser sends the confirmation code; on
 * success it clears the logged-in user's cached data and removes the phone number's entry from the
 * cached list of saved accounts. Both requests show progress through ProgressObserver and report
 * failures through showErrorView. The saved accounts are a JSON array in CacheHelper that is read,
 * filtered by deleteOldAccount and written back.
 */
package com.dorvoria.solbenix.presenter.account;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.activity.account.AccountLogoutActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.CacheUserEntity;

import java.util.Iterator;
import java.util.List;

public class AccountLogoutPresenter extends XPresent<AccountLogoutActivity> {

    /**
     * 验证是否可以注销
     *
     * @param context
     */
    public void requestVerifyLogout(Context context) {
        Api.getApiService().requestVerifyLogout()
                .compose(SchedulerHelper.<BaseResponse<Integer>>getScheduler())
                .compose((getV()).<BaseResponse<Integer>>bindToLifecycle())
                .subscribe(new ProgressObserver<>(context, new OnResponseListener<BaseResponse<Integer>>() {
                    @Override
                    public void onNext(BaseResponse<Integer> model) {
                        // A missing verification result is passed to the view as 0.
                        if (model.getData() == null) {
                            (getV()).verifyLogoutSucceed(0);
                        } else {
                            (getV()).verifyLogoutSucceed(model.getData());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        (getV()).showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 注销账户
     *
     * @param context
     * @param code
     */
    public void requestLogoutUser(Context context, String phone, String code) {
        Api.getApiService().requestLogoutUser(code)
                .map(model -> {
                    // Any code other than "0000", compared ignoring case, becomes an ApiException
                    // carrying the numeric code; this skips the later map step and reaches
                    // onError.
                    if (!"0000".equalsIgnoreCase(model.getCode())) {
                        throw new ApiException(model.getMessage(), Integer.valueOf(model.getCode()));
                    } else {
                        // User data is cleared only after the server confirms, and before the
                        // saved-account list is edited.
                        CacheHelper.getInstance().clearUserData();
                        return true;
                    }
                }).map(model -> {
                    // Reads the saved-account JSON and returns it without this phone's entries;
                    // the String result becomes the observer's onNext value.
                    String json = CacheHelper.getInstance().getCacheUserArray();
                    return deleteOldAccount(phone, json);
                }).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(context, new OnResponseListener<String>() {
                    @Override
                    public void onNext(String account) {
                        // The filtered JSON replaces the stored list; when the phone or the list
                        // was empty, an empty string is stored.
                        CacheHelper.getInstance().saveToCacheUserArray(account);
                        (getV()).LogoutUserSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        (getV()).showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Returns the saved accounts as JSON with every entry whose mobile matches the given number,
     * ignoring case, removed. For example, a list of three with two matching entries comes back as
     * a one-element array. An empty phone, empty JSON or an empty parsed list gives the empty
     * string.
     */
    private String deleteOldAccount(String mobile, String json) {
        if (StringUtils.isEmpty(mobile) || StringUtils.isEmpty(json)) {
            return "";//保存的是空字符
        }
        List<CacheUserEntity> userList = (List<CacheUserEntity>) ParseUtils.parseJson(json, new TypeToken<List<CacheUserEntity>>() {
        }.getType());
        if (userList == null || userList.isEmpty()) {
            return "";
        }
        // Removing through the iterator allows deletion during the loop, and every duplicate entry
        // for the number is removed, not only the first.
        Iterator<CacheUserEntity> iterator = userList.iterator();
        while (iterator.hasNext()) {
            CacheUserEntity model = iterator.next();
            String item = model.getMobile();
            if (mobile.equalsIgnoreCase(item)) {
                iterator.remove();
            }
        }
        return ParseUtils.toJson(userList);
    }
}

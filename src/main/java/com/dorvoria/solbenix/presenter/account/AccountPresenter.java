/*
 * Serves the account security screen by reading the cached user profile and issuing three WeChat
 * requests: fetching the linked account info, binding with a code and unbinding. Each request
 * passes through the shared scheduler transformer and is bound to the view's lifecycle. An
 * ApiObserver listener then either hands the success result to the matching view callback or shows
 * the error message as a short toast. Both listener methods return early when the view is gone.
 */
package com.dorvoria.solbenix.presenter.account;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.activity.account.AccountSecurityActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.mine.WeChatAccountEntity;

import java.util.HashMap;

public class AccountPresenter extends XPresent<AccountSecurityActivity> {

    /**
     * Reads from the cache only, with no network call.
     */
    public UserProfileEntity getUserProfileLocal() {
        return CacheHelper.getInstance().getUser();
    }

    /**
     * 获取微信信息
     */
    public void requestWeChatInfo() {
        // getV() is dereferenced while the request is built, so the view must be attached at call
        // time. The null checks inside the listener cover a view that detaches while the request
        // is in flight.
        Api.getApiService().requestWeChatInfo()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<WeChatAccountEntity>>() {
                    @Override
                    public void onNext(BaseResponse<WeChatAccountEntity> baseResponse) {
                        if (getV() == null || baseResponse == null) {
                            return;
                        }
                        // The payload from getData() is passed on as is, possibly null, for the
                        // activity to handle.
                        getV().responWeChatInfor(baseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        // A failure only shows a toast; the view receives no callback.
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }));
    }


    /**
     * 绑定微信
     */
    public void requestBindWeChat(String code) {
        // The bind code travels in a map under the key "code"; unbinding instead passes its code
        // directly to the API method.
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        Api.getApiService().bindWeChat(params)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (getV() == null || baseResponse == null) {
                            return;
                        }
                        getV().responBindWeChat();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }));
    }

    /**
     * 解除绑定微信
     */
    public void requestUnBindWeChat(String code) {
        Api.getApiService().unBindWeChat(code)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (getV() == null || baseResponse == null) {
                            return;
                        }
                        getV().responUnBindWeChat();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }));
    }


}

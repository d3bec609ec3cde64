/*
 * Holds the input checks and network calls behind KaitongVipActivity: two validators that decide
 * whether a form may be submitted or advanced, a request for a verification code, and two calls
 * that both post the given map to registerUser. Each response is judged by the code inside its
 * body. The value "0000" routes the data to a success callback, and any other code routes the
 * body's message to showErrorView. regist wraps its call in a ProgressObserver built from the
 * view, while getYzm and kaitongVip use a plain ApiObserver. Callers build the parameter maps, and
 * the presenter adds nothing to them.
 */
package com.dorvoria.solbenix.presenter.login_regist;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.activity.login_regist.KaitongVipActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.login_regist.TokenEntity;

import java.util.HashMap;

public class KaitongVipPresenter extends XPresent<KaitongVipActivity> {

    /**
     * Minimum lengths are phone 5, code 4 and password 6, and username only has to be non-empty.
     * Example: phone "1234" fails, while "12345" with code "1234", password "abcdef" and any
     * username passes.
     */
    public boolean isCanSubmit(String phone, String code, String password, String username) {
        if (StringUtils.isEmpty(phone) || phone.length() < 5 || StringUtils.isEmpty(code) || code.length() < 4
                || StringUtils.isEmpty(password) || password.length() < 6
                || StringUtils.isEmpty(username)) return false;
        return true;
    }

    /**
     * Returns false when phone is empty, when pwdOrPsign has fewer than 4 characters, or when code
     * has fewer than 6. Example: code "12345" returns false, while "123456" with a 4-character
     * pwdOrPsign and a phone returns true.
     */
    public boolean isCanNext(String phone, String pwdOrPsign, String code) {
        if (StringUtils.isEmpty(phone))
            return false;
        if ((StringUtils.isEmpty(phone) || pwdOrPsign.length() < 4)
                || (StringUtils.isEmpty(code) || code.length() < 6)
        )
            return false;
        return true;
    }

    public void regist(HashMap<String, String> map) {

        Api.getApiService().registerUser(map)

                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<TokenEntity>>() {
                    @Override
                    public void onNext(BaseResponse<TokenEntity> tokenEntityBaseResponse) {
                        if (getV() == null || tokenEntityBaseResponse == null) {
                            return;
                        }
                        // A successful transport can still carry a business failure, so the body
                        // code decides between registResult and the error view.
                        if ("0000".equals(tokenEntityBaseResponse.getCode())) {
                            getV().registResult(tokenEntityBaseResponse.getData());
                        } else {
                            getV().showErrorView(tokenEntityBaseResponse.getMessage());
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null)
                            return;
                        getV().showErrorView(e.getMessage());

                    }
                }, true, false));
    }

    public void getYzm(HashMap<String, String> map) {
        Api.getApiService().getYzm(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse loginEntityBaseResponse) {
                        // With a null body or a detached view, nothing is shown.
                        if (getV() == null || loginEntityBaseResponse == null) {
                            return;
                        }
                        if ("0000".equals(loginEntityBaseResponse.getCode())) {
                            getV().getYzmResult(loginEntityBaseResponse);
                        } else {
                            getV().showErrorView(loginEntityBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null)
                            return;
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    public void kaitongVip(HashMap<String, String> map) {
        // Same endpoint as regist, but the result goes to kaitongVipResult and no progress
        // observer is used.
        Api.getApiService().registerUser(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<TokenEntity>>() {
                    @Override
                    public void onNext(BaseResponse<TokenEntity> tokenEntityBaseResponse) {
                        if (getV() == null || tokenEntityBaseResponse == null) {
                            return;
                        }
                        if ("0000".equals(tokenEntityBaseResponse.getCode())) {
                            getV().kaitongVipResult(tokenEntityBaseResponse.getData());
                        } else {
                            getV().showErrorView(tokenEntityBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null)
                            return;
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }
}

/*
 * Checks registration and verification-code form input and sends the register and send-code
 * requests. The two isCan methods apply the same minimum lengths for mobile, password and code,
 * and the submit check also needs a user name. requestRegisterCode asks the server for a code
 * using a map that has an empty captcha. The public getParamMap builds the full registration map
 * that requestRegisterUser sends, and the token from a successful registration goes to the view.
 */
package com.dorvoria.solbenix.presenter.login_regist;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.activity.login_regist.RegisterActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.login_regist.TokenEntity;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends XPresent<RegisterActivity> {


    /**
     * Requires mobile of at least 5 characters, password of at least 4, captcha of at least 6 and
     * a non-empty user name. For example, "12345", "abcd", "123456", "amy" passes, while a
     * 5-character captcha "12345" fails.
     */
    public boolean isCanSubmit(String mobile, String newPassword, String captcha, String userName) {
        if (StringUtils.isEmpty(mobile) || mobile.length() < 5) {
            return false;
        }
        if (StringUtils.isEmpty(newPassword) || newPassword.length() < 4) {
            return false;
        }
        if (StringUtils.isEmpty(captcha) || captcha.length() < 6) {
            return false;
        }
        if (StringUtils.isEmpty(userName)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same mobile, password and captcha rules as isCanSubmit but has no user name. The
     * mobile check on the first line has already returned for an empty mobile, so the password
     * length check is always reached after it.
     */
    public boolean isCanNext(String mobile, String newPassword, String captcha) {
        if (StringUtils.isEmpty(mobile) || mobile.length() < 5) {
            return false;
        }
        if (!StringUtils.isEmpty(mobile)) {
            if (newPassword.length() < 4) {
                return false;
            }
        }
        if (StringUtils.isEmpty(captcha) || captcha.length() < 6) {
            return false;
        }
        return true;
    }

    /**
     * Sends paramMap as it is, normally the map built by the five-argument getParamMap. On
     * success, the token entity from the response goes to the view.
     */
    public void requestRegisterUser(Map<String, String> paramMap) {

        Api.getApiService().registerUser(paramMap)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<TokenEntity>>(getV(), new OnResponseListener<BaseResponse<TokenEntity>>() {
                    @Override
                    public void onNext(BaseResponse<TokenEntity> response) {
                        TokenEntity entity = response.getData();
                        getV().registerUserSucceed(entity);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        getV().showErrorView(ex.getMessage());
                    }
                }, true, false));
    }


    /**
     * The progress dialog is bound to the given Context rather than to getV(). Lifecycle binding
     * still needs an attached view.
     */
    public void requestRegisterCode(Context activity, String mobile) {
        Api.getApiService().requestRegisterCode(getParamMap(mobile))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(activity, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        getV().sendRegisterCodeSucceed();
                    }

                    @Override
                    public void onError(ApiException ex) {
                        getV().showErrorView(ex.getMessage());
                    }
                }, true, false));

    }


    /**
     * Sends an empty captcha along with the mobile for the send-code request.
     */
    private Map<String, String> getParamMap(String mobile) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);
        paramMap.put("captcha", "");
        return paramMap;
    }

    /**
     * Always sets register_from to "Android", whatever the caller passes. The inviteCode argument
     * is sent under the invite_user_mobile key.
     */
    public Map<String, String> getParamMap(String phone, String password, String code,
                                           String userName, String inviteCode) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", phone);
        //密码
        paramMap.put("password", password);
        //验证码
        paramMap.put("captcha", code);
        //昵称
        paramMap.put("nickname", userName);
        //邀请人手机号
        paramMap.put("invite_user_mobile", inviteCode);
        //注册来源
        paramMap.put("register_from", "Android");
        return paramMap;
    }
}

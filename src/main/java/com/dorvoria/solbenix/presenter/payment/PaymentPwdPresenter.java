/*
 * Backs the payment-password screen: it verifies an existing password, sets a new one and marks
 * the cached user as having one. It also supplies the user's mobile number and a list of the
 * numbers 1 to 12. Both requests are tied to the PaymentPwdActivity lifecycle and report success
 * or the error code and message to that view.
 */
package com.dorvoria.solbenix.presenter.payment;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.payment.PaymentPwdActivity;
import com.dorvoria.solbenix.api.ApiService;

import java.util.ArrayList;
import java.util.List;

public class PaymentPwdPresenter extends XPresent<PaymentPwdActivity> {
    /**
     * User profile read from the cache when the presenter is created; getUserPhone reloads it if
     * it was null then.
     */
    private UserProfileEntity profileEntity;

    public PaymentPwdPresenter() {
        this.profileEntity = CacheHelper.getInstance().getUser();
    }

    /**
     * 请求验证旧支付密码
     *
     * @param password
     */
    public void requestVerifyPaymentPassword(String password) {
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .requestVerifyPaymentPassword(password)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        //网络请求成功
                        getV().verifyPaymentPasswordSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        //网络请求错误
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 请求设置支付密码
     *
     * @param password
     */
    public void requestSetPaymentPassword(String password) {
        // The new password is passed as both arguments of the request.
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .requestSetPaymentPassword(password, password)
                .map(response -> {
                    // Any code other than "0000" becomes an ApiException with the server's message
                    // and the code parsed as an int, so it reaches onError like a network failure.
                    // A non-numeric code makes Integer.valueOf throw NumberFormatException
                    // instead.
                    if (!"0000".equalsIgnoreCase(response.getCode())) {
                        throw new ApiException(response.getMessage(), Integer.valueOf(response.getCode()));
                    }
                    // The cached profile is flagged as having a payment password in this map step;
                    // onNext then writes it back with setUser.
                    UserProfileEntity profileEntity = CacheHelper.getInstance().getUser();
                    profileEntity.setPay_password(true);
                    return profileEntity;
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<UserProfileEntity>(getV(), new OnResponseListener<UserProfileEntity>() {
                    @Override
                    public void onNext(UserProfileEntity profileEntity) {
                        //网络请求成功
                        CacheHelper.getInstance().setUser(profileEntity);
                        getV().setPaymentPwdSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        //网络请求错误
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 获取用户手机号
     *
     * @return
     */
    public String getUserPhone() {
        if (profileEntity == null) profileEntity = CacheHelper.getInstance().getUser();
        // Needs a non-null cached user with a user_top entry; the mobile number is read from
        // there.
        return profileEntity.getUser_top().getMobile();
    }

    /**
     * 创建1-12的数字
     *
     * @return
     */
    public List<Integer> newNumData() {
        List<Integer> newList = new ArrayList<>();
        // Bounds 1 to 12 inclusive give twelve values in ascending order.
        for (int i = 1; i < 13; i++) {
            newList.add(i);
        }
        return newList;
    }

}

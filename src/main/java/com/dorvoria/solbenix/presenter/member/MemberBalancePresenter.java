/*
 * Backs the member balance screen. It loads the member account and cash-in info, creates a balance
 * recharge order and its payment slip, and answers simple questions about the cached user profile
 * and level strings. The Context passed to the constructor is kept and used by both
 * ProgressObserver requests, while requestMemberAccount uses an ApiObserver and needs none.
 * requestMultipleData delivers both results, requestMemberAccount reloads only the account, and
 * requestCreatePayment hands the payment slip to createBalanceOrderSucceed. Every network failure
 * is shown through setMsg.
 */
package com.dorvoria.solbenix.presenter.member;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.member.MemberBalanceActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.member.GetCashInInfo;
import com.dorvoria.solbenix.entity.member.MemberAccountEntity;
import com.dorvoria.solbenix.entity.mine.cashin.UserCashInResponse;
import com.dorvoria.solbenix.entity.mine.cashin.UserCashinRequest;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;

public class MemberBalancePresenter extends XPresent<MemberBalanceActivity> {

    /**
     * Kept for the presenter's lifetime and used only by the two ProgressObserver calls.
     */
    private final Context context;

    public MemberBalancePresenter(Context context) {
        this.context = context;
    }

    public void requestMultipleData() {
        Observable<BaseResponse<MemberAccountEntity>> observable1 =
                Api.getApiService().getMemberAccountInfo();

        Observable<BaseResponse<GetCashInInfo>> observable2 =
                Api.getApiService().getCashinInfo();

        // zip waits until both requests have emitted and pairs their results, so the view gets
        // both through onNext together or neither.
        Observable.zip(observable1, observable2, (response1, response2) -> {
            // zip hands on a map, which the observer does not check, so a non-"0000" code from
            // either request is raised here and reaches onError.
            if (!"0000".equals(response1.getCode())) {
                throw new ApiException(response1.getMessage(), Integer.valueOf(response1.getCode()));
            }
            if (!"0000".equals(response2.getCode())) {
                throw new ApiException(response2.getMessage(), Integer.valueOf(response2.getCode()));
            }
            // The keys "user" and "cash" must match the lookups and casts in onNext. A mismatched
            // key yields null, and that null is handed to the view.
            Map<String, Object> map = new HashMap<>();
            map.put("user", response1.getData());
            map.put("cash", response2.getData());
            return map;
        }).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(context,
                        new OnResponseListener<Map<String, Object>>() {
                            @Override
                            public void onNext(Map<String, Object> response) {
                                MemberAccountEntity mineInfo = (MemberAccountEntity) response.get("user");
                                getV().getMineInfoResult(mineInfo);
                                GetCashInInfo cashInInfo = (GetCashInInfo) response.get("cash");
                                getV().getCashinInfoResult(cashInInfo);
                            }

                            @Override
                            public void onError(ApiException e) {
                                getV().setMsg(e.getMessage());
                            }
                        }, true, false));
    }

    /**
     * The amount goes into a UserCashinRequest. Only a "0000" reply lets the returned order id
     * feed createPaymentInfo with the type "recharge". Any other code is raised as an
     * ApiException, so no payment slip is requested and setMsg shows the message. Example:
     * buy_amount 100 with a "0000" reply carrying id "a" requests the payment slip for ("a",
     * "recharge").
     */
    public void requestCreatePayment(double buy_amount) {
        UserCashinRequest request = new UserCashinRequest(buy_amount);
        Api.getApiService().requestBalanceRecharge(request)
                .flatMap(response -> {
                    if ("0000".equals(response.getCode())) {
                        UserCashInResponse userCashInResponse = response.getData();
                        return Api.getApiService().createPaymentInfo(userCashInResponse.getId(), "recharge");
                    }
                    throw new ApiException(response.getMessage(), Integer.valueOf(response.getCode()));
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(context, new OnResponseListener<BaseResponse<PaymentSlipEntity>>() {
                    @Override
                    public void onNext(BaseResponse<PaymentSlipEntity> response) {
                        getV().createBalanceOrderSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().setMsg(e.getMessage());
                    }
                }, true, false));
    }


    public void requestMemberAccount() {
        Api.getApiService().getMemberAccountInfo()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<MemberAccountEntity>>() {
                    @Override
                    public void onNext(BaseResponse<MemberAccountEntity> response) {
                        getV().getMineInfoResult(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().setMsg(e.getMessage());
                    }
                }));
    }


    /**
     * Reads the user from CacheHelper without any request, so the result is only as current as the
     * cache.
     */
    public UserProfileEntity getUserProfile() {
        return CacheHelper.getInstance().getUser();
    }

    /**
     * A null profile counts as having no pay password.
     */
    public boolean existsPassword(UserProfileEntity userProfile) {
        if (userProfile == null) {
            return false;
        }
        return userProfile.isPay_password();
    }

    /**
     * Only level_10, level_20 and level_30 have a title. Any other level string gives an empty
     * string.
     */
    public String getLevelText(String level) {
        String title = "";
        switch (level) {
            case "level_10":
                title = "大区经销商";
                break;
            case "level_20":
                title = "区域经销商";
                break;
            case "level_30":
                title = "SVIP会员";
                break;
        }
        return title;
    }

    /**
     * Parses the text after the first underscore, so "level_20" gives 20. With no underscore,
     * indexOf gives -1, the substring starts at 0 and the whole string is parsed. If parsing
     * fails, including on a null level, the exception is caught and 60 is returned. Example: "vip"
     * gives 60.
     */
    public int getUserLevel(String level) {
        int user_level = 60;
        try {
            user_level = Integer.valueOf(level.substring(level.indexOf("_") + 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user_level;
    }

    /**
     * A null profile gives false, as in existsPassword.
     */
    public boolean needShowPwd(UserProfileEntity profile) {
        if (profile == null) {
            return false;
        }
        return profile.isShow_pay_password();
    }
}

/*
 * Drives the member balance screen: it loads account and cash-in information together, creates a
 * balance recharge order and then its payment slip, submits a payment for a chosen pay type, and
 * confirms a payment result before reloading the account. Each request runs through
 * SchedulerHelper and is bound to the view's lifecycle. Results go back to MemberBalanceActivity
 * through getV(), and every failure path ends in setMsg with the exception message. Only the
 * pay-type conversion and the level-label lookup work without a network call.
 */
package com.dorvoria.solbenix.presenter.membercenter;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.member.MemberBalanceActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.core.play.PayManager;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.entity.OrderPayResponse;
import com.dorvoria.solbenix.entity.PayResultEntity;
import com.dorvoria.solbenix.entity.membercenter.GetCashInInfo;
import com.dorvoria.solbenix.entity.membercenter.MemberAccountEntity;
import com.dorvoria.solbenix.entity.mine.cashin.UserCashInResponse;
import com.dorvoria.solbenix.entity.mine.cashin.UserCashinRequest;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

//会员余额
public class MemberBalancePresenter extends XPresent<MemberBalanceActivity> {

    /**
     * Context handed to each ProgressObserver; requestMemberAccount uses ApiObserver instead and
     * does not read it.
     */
    private final Context context;


    public MemberBalancePresenter(Context context) {
        this.context = context;
    }

    /**
     * Fires the account-info and cash-in-info requests in parallel with Observable.zip, so the
     * view is updated only after both have emitted, and a failure of either ends the whole call in
     * onError.
     */
    public void requestMultipleData() {
        Observable.zip(
                Api.getApiService().getMemberAccountInfo(),
                Api.getApiService().getCashinInfo(),
                (s1, s2) -> {
                    // Any response code other than "0000" aborts the zip by throwing ApiException,
                    // which reaches onError; the account response is checked first, so if both
                    // fail the account message is the one reported.
                    if (!"0000".equals(s1.getCode())) {
                        throw new ApiException(s1.getMessage(), Integer.valueOf(s1.getCode()));
                    }
                    if (!"0000".equals(s2.getCode())) {
                        throw new ApiException(s2.getMessage(), Integer.valueOf(s2.getCode()));
                    }
                    // The keys "user" and "cash" are read back in onNext with casts to
                    // MemberAccountEntity and GetCashInInfo, so key names and value types here
                    // must stay in step with those casts.
                    Map<String, Object> map = new HashMap<>();
                    map.put("user", s1.getData());

                    map.put("cash", s2.getData());

                    return map;
                }).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(context, new OnResponseListener<Map<String, Object>>() {
                    @Override
                    public void onNext(Map<String, Object> map) {
                        // Account data is pushed to the view before cash-in data, so
                        // getMineInfoResult runs before getCashinInfoResult.
                        MemberAccountEntity accountEntity = (MemberAccountEntity) map.get("user");
                        getV().getMineInfoResult(accountEntity);

                        GetCashInInfo getCashInInfo = (GetCashInInfo) map.get("cash");
                        getV().getCashinInfoResult(getCashInInfo);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().setMsg(e.getMessage());
                    }
                }, true, false));
    }

    //创建余额充值
    public void requestCreatePayment(double price) {
        // Two chained calls: a recharge order is created for price, and its id is then used to
        // request a payment slip of kind "recharge", which reaches the view through
        // createBalanceOrderSucceed.
        UserCashinRequest request = new UserCashinRequest(price);

        Api.getApiService()
                .requestBalanceRecharge(request)
                .flatMap(s1 -> {
                    // A non-"0000" recharge response stops the chain here, so createPaymentInfo is
                    // never called for a failed order.
                    if (!"0000".equals(s1.getCode())) {
                        throw new ApiException(s1.getMessage(), Integer.valueOf(s1.getCode()));
                    }
                    UserCashInResponse data = s1.getData();

                    return Api.getApiService()
                            .createPaymentInfo(data.getId(), "recharge");
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(context, new OnResponseListener<BaseResponse<PaymentSlipEntity>>() {
                    @Override
                    public void onNext(BaseResponse<PaymentSlipEntity> s) {
                        getV().createBalanceOrderSucceed(s.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().setMsg(e.getMessage());
                    }
                }, true, false));
    }

    //获取会员账户信息
    public void requestMemberAccount() {
        // Refreshes only the account info; built with ApiObserver and no context, unlike the
        // progress-observer requests in this class.
        Api.getApiService().getMemberAccountInfo()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<MemberAccountEntity>>() {
                    @Override
                    public void onNext(BaseResponse<MemberAccountEntity> rsp) {
                        getV().getMineInfoResult(rsp.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().setMsg(e.getMessage());
                    }

                }));
    }


    //支付
    public void requestPay(String id, int payType, String info) {
        // A pay type that convertToServerPayType does not recognise becomes null and is sent to
        // requestPay as null.
        String serverPayType = convertToServerPayType(payType);
        Api.getApiService().requestPay(id, serverPayType, info)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(context, new OnResponseListener<BaseResponse<OrderPayResponse>>() {
                    @Override
                    public void onNext(BaseResponse<OrderPayResponse> s) {
                        getV().callPay(s.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().setMsg(e.getMessage());
                    }

                }, true, false));
    }

    //检测支付是否成功
    public void requestCheckPayResult(String id) {
        // Waits one second, then checks the payment result for this id once; there is no retry, so
        // a state other than the expected one after that delay ends in an error.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .flatMap(aLong -> Api.getApiService().requestCheckPayResult(id))
                .flatMap(s -> {
                    if (!"0000".equalsIgnoreCase(s.getCode())) {
                        throw new ApiException(s.getMessage(), Integer.valueOf(s.getCode()));
                    }
                    PayResultEntity data = s.getData();
                    // Only state 30 lets the chain continue; any other state becomes an
                    // ApiException carrying the state name and number.
                    if (data.getState() != 30) {
                        throw new ApiException(data.getState_name(), data.getState());
                    }
                    // When the state matches, the account info is fetched again and handed to
                    // getMineInfoResult, so the view receives the account as it stands after
                    // payment.
                    return Api.getApiService().getMemberAccountInfo();
                }).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(context, new OnResponseListener<BaseResponse<MemberAccountEntity>>() {
                    @Override
                    public void onNext(BaseResponse<MemberAccountEntity> rsp) {
                        getV().getMineInfoResult(rsp.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().setMsg(e.getMessage());
                    }

                }, true, false));
    }

    /**
     * Maps the three known level codes to display labels and returns an empty string for any other
     * code; level must not be null, because a switch on a null String throws NullPointerException.
     */
    public String getLevelText(String level) {
        String text = "";
        switch (level) {
            case "level_10":
                text = "大区经销商";
                break;
            case "level_20":
                text = "区域经销商";
                break;

            case "level_30":
                text = "门店经销商";
                break;
            default:
                break;
        }
        return text;

    }

    /**
     * PAY_TYPE_ALIPAY, PAY_TYPE_HBFQ and PAY_TYPE_HB all map to "alipay"; wechat, balance and
     * offline each have their own name, and any other value returns null.
     */
    private String convertToServerPayType(int payType) {
        if (payType == PayManager.PAY_TYPE_WECHAT) {
            return "wechat";
        } else if (payType == PayManager.PAY_TYPE_ALIPAY
                || payType == PayManager.PAY_TYPE_HBFQ
                || payType == PayManager.PAY_TYPE_HB) {
            return "alipay";
        } else if (payType == PayManager.PAY_TYPE_BALANCE) {
            return "balance";
        } else if (payType == PayManager.PAY_TYPE_OFFLINE) {
            return "offline";
        }
        return null;
    }
}

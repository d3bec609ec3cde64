/*
 * Sends the network requests for MemberCenterQuyuFragment and routes each result back to it.
 * requestCreatePayment chains two calls: it creates a balance recharge, then a payment slip for
 * that recharge, and only the slip reaches the fragment. The other request methods share one
 * pattern. A "0000" code goes to a method on the fragment named for the request, any other code
 * goes to setMsg with the server's code and message, and transport or API errors arrive in
 * onError. Every chain uses the shared scheduler transformer and the fragment's lifecycle binding,
 * and calls that need a progress observer pass it the fragment's activity.
 */
package com.dorvoria.solbenix.presenter.member;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.member.MemberCenterResponse;
import com.dorvoria.solbenix.entity.member.RenwuIngResponse;
import com.dorvoria.solbenix.entity.mine.cashin.UserCashInResponse;
import com.dorvoria.solbenix.entity.mine.cashin.UserCashinRequest;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.fragment.member.MemberCenterQuyuFragment;

import java.util.HashMap;
import java.util.List;

public class MemberCenterQuyuPresenter extends XPresent<MemberCenterQuyuFragment> {

    private final MemberCenterResponse dataInfo = null;
    private List<MemberCenterResponse> jobList;

    //初始化时需要填写一个金额，成功之后得到支付单信息，支付单信息支付完成后完成充值
    @SuppressWarnings("unchecked")
    public void requestCreatePayment(double amount) {
        // The amount is wrapped unchanged in the request body. The payment slip request starts
        // only after the recharge call has returned a success code.
        UserCashinRequest cashinRequest = new UserCashinRequest(amount);

        Api.getApiService()
                .requestBalanceRecharge(cashinRequest)
                .flatMap(rechargeResult -> {
                    // A non-"0000" code stops the chain here. For example, a code of "1001"
                    // becomes ApiException(message, 1001), skips the second call and arrives in
                    // onError below as setMsg("1001", message).
                    if (!"0000".equals(rechargeResult.getCode())) {
                        throw new ApiException(rechargeResult.getMessage(), Integer.valueOf(rechargeResult.getCode()));
                    }

                    // The id of the recharge record from the first response is what the payment
                    // slip is created for, sent along with the fixed string "recharge".
                    UserCashInResponse cashInfo = rechargeResult.getData();
                    //充值成功，生成支付单，并返回支付单信息，这下可以发起支付调用了
                    return Api.getApiService().createPaymentInfo(cashInfo.getId(), "recharge");
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<PaymentSlipEntity>>(getV().getActivity(), new OnResponseListener<BaseResponse<PaymentSlipEntity>>() {
                    @Override
                    public void onNext(BaseResponse<PaymentSlipEntity> response) {
                        //支付单信息...
                        getV().createBalanceOrderSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Receives both network failures and the ApiException thrown in flatMap.
                        // The int code is turned back into a string to match setMsg's signature.
                        getV().setMsg(String.valueOf(e.getErrorCode()), e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Sends the caller's map as the parameters of getRenwuIng and shows progress on the fragment's
     * activity. On "0000" only the payload is handed on.
     */
    public void getRenwuIng(HashMap<String, String> map) {
        Api.getApiService()
                .getRenwuIng(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<RenwuIngResponse>>(getV().getActivity(), new OnResponseListener<BaseResponse<RenwuIngResponse>>() {
                    @Override
                    public void onNext(BaseResponse<RenwuIngResponse> response) {
                        // Nothing happens if the fragment is gone or the response is null.
                        if (getV() == null || response == null) return;
                        // A call that succeeds at the transport level can still carry a failing
                        // business code. That case is reported through setMsg here rather than
                        // through onError.
                        if ("0000".equals(response.getCode())) {
                            getV().getRenwuIngResult(response.getData());
                        } else {
                            getV().setMsg(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().setMsg(String.valueOf(e.getErrorCode()), e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Uses ApiObserver, which takes no activity. On "0000" the whole response is passed to
     * deleteRenwuResult rather than just its data.
     */
    public void deleteRenwu(String uuid) {
        Api.getApiService()
                .deleteRenwu(uuid)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (getV() == null || response == null) return;
                        if ("0000".equals(response.getCode())) {
                            getV().deleteRenwuResult(response);
                        } else {
                            getV().setMsg(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The same detached-view guard as in onNext, since an error can also
                        // arrive after the fragment is gone.
                        if (getV() == null) {
                            return;
                        }
                        getV().setMsg(String.valueOf(e.getErrorCode()), e.getMessage());
                    }
                }));
    }

    /**
     * Sends the map to updateRenwu and uses the same success and failure routing as deleteRenwu,
     * passing the full response on "0000".
     */
    public void updateRenwu(HashMap<String, String> map) {
        Api.getApiService()
                .updateRenwu(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (getV() == null || response == null) return;
                        if ("0000".equals(response.getCode())) {
                            getV().updateRenwuResult(response);
                        } else {
                            getV().setMsg(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        getV().setMsg(String.valueOf(e.getErrorCode()), e.getMessage());
                    }
                }));
    }

    /**
     * Calls the service method shengqingRenwu with the caller's map; a business failure in onNext
     * is routed to setMsg as in the other methods.
     */
    public void shenqingRenwu(HashMap<String, String> map) {
        Api.getApiService()
                .shengqingRenwu(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (getV() == null || response == null) return;
                        if ("0000".equals(response.getCode())) {
                            getV().shenqingRenwuResult(response);
                        } else {
                            getV().setMsg(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        // Only error code 422 is handed to the fragment through setMsg. Any other
                        // code just shows a short toast with the message, so the fragment is not
                        // told.
                        if (422 == e.getErrorCode()) {
                            getV().setMsg(String.valueOf(e.getErrorCode()), e.getMessage());
                        } else {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                }));
    }

    /**
     * Sends the id with the fixed value "modify" and shows progress on the fragment's activity. A
     * "0000" code passes the full response to updateInvitesResult.
     */
    public void updateInvites(String id) {
        Api.getApiService()
                .updateInvites(id, "modify")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(getV().getActivity(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (getV() == null || response == null) return;
                        if ("0000".equals(response.getCode())) {
                            getV().updateInvitesResult(response);
                        } else {
                            getV().setMsg(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        getV().setMsg(String.valueOf(e.getErrorCode()), e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Returns the dataInfo field as it is.
     */
    public MemberCenterResponse getDataInfo() {
        return dataInfo;
    }

    /**
     * Gives null rather than an empty list when dataInfo is null, so callers must check before
     * iterating.
     */
    public List<MemberCenterResponse.MemberCenterJob> getJobList() {
        return dataInfo == null ? null : dataInfo.getJobs();
    }


}

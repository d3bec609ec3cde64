/*
 * Runs the member upgrade activity's network calls: a two-step balance recharge ending in a
 * payment slip, fetching, updating, applying for and deleting the in-progress task, and setting
 * the inviter. Each method builds one request on the shared API service, binds it to the
 * activity's lifecycle and subscribes a listener that calls back into the activity. A response
 * code of "0000" is success. Other codes and request errors reach the activity's two-argument
 * setMsg as a code string plus message, except where shenqingRenwu shows a toast. Progress-showing
 * calls pass the activity itself to ProgressObserver.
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
import com.dorvoria.solbenix.activity.member.MemberUpgradeActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.member.MemberCenterResponse;
import com.dorvoria.solbenix.entity.member.RenwuIngResponse;
import com.dorvoria.solbenix.entity.mine.cashin.UserCashInResponse;
import com.dorvoria.solbenix.entity.mine.cashin.UserCashinRequest;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;

import java.util.HashMap;
import java.util.List;

public class MemberUpgradePresenterV2 extends XPresent<MemberUpgradeActivity> {

    private final MemberCenterResponse dataInfo = null;
    private List<MemberCenterResponse> jobList;

    /**
     * 创建余额充值订单
     */
    public void requestCreatePayment(double total) {
        UserCashinRequest requestParams = new UserCashinRequest(total);
        Api.getApiService().requestBalanceRecharge(requestParams)
                .flatMap(response -> {
                    if (!"0000".equals(response.getCode())) {
                        // Integer.valueOf expects a numeric code. A non-numeric one raises
                        // NumberFormatException here instead of the ApiException.
                        throw new ApiException(response.getMessage(), Integer.valueOf(response.getCode()));
                    }
                    UserCashInResponse data = response.getData();
                    // Only this second request's response reaches onNext. It is keyed by the new
                    // order's id and "recharge".
                    return Api.getApiService().createPaymentInfo(data.getId(), "recharge");
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<PaymentSlipEntity>>() {
                    @Override
                    public void onNext(BaseResponse<PaymentSlipEntity> response) {
                        // The code was checked only for the recharge step in flatMap. The payment
                        // slip from the second step is forwarded as returned.
                        getV().createBalanceOrderSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The numeric error code is converted to a string to match the string
                        // codes passed for failed responses.
                        getV().setMsg(String.valueOf(e.getErrorCode()), e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 获取任务-任务进行中
     *
     * @param queryMap
     */
    public void getRenwuIng(HashMap<String, String> queryMap) {
        // The caller's queryMap is sent unchanged.
        Api.getApiService().getRenwuIng(queryMap)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<RenwuIngResponse>>() {
                    @Override
                    public void onNext(BaseResponse<RenwuIngResponse> response) {
                        if (getV() == null || response == null) return;
                        // Failed codes still come through onNext, so success and failure are both
                        // branched here.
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
     * 删除任务
     *
     * @param taskID
     */
    public void deleteRenwu(String taskID) {
        Api.getApiService().deleteRenwu(taskID)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (getV() == null || response == null) return;
                        if ("0000".equals(response.getCode())) {
                            // On success the whole response, not its data, is passed to the
                            // activity.
                            getV().deleteRenwuResult(response);
                        } else {
                            getV().setMsg(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Drops the error if the activity is already gone.
                        if (getV() == null) return;
                        getV().setMsg(String.valueOf(e.getErrorCode()), e.getMessage());
                    }
                }));
    }

    /**
     * 更新任务
     *
     * @param queryMap
     */
    public void updateRenwu(HashMap<String, String> queryMap) {
        Api.getApiService().updateRenwu(queryMap)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (getV() == null || response == null) return;
                        if ("0000".equals(response.getCode())) {
                            // As with delete, the full response goes to the activity.
                            getV().updateRenwuResult(response);
                        } else {
                            getV().setMsg(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().setMsg(String.valueOf(e.getErrorCode()), e.getMessage());
                    }
                }));
    }

    /**
     * 申请任务
     *
     * @param queryMap 申请参数
     */
    public void shenqingRenwu(HashMap<String, String> queryMap) {
        Api.getApiService().shengqingRenwu(queryMap)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (getV() == null || response == null) return;
                        if ("0000".equals(response.getCode())) {
                            // Success passes the full response. Any other code goes to setMsg with
                            // code and message.
                            getV().shenqingRenwuResult(response);
                        } else {
                            getV().setMsg(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        // Only code 422 is routed to setMsg. Every other error becomes a short
                        // toast and never reaches the activity.
                        if (422 == e.getErrorCode()) {
                            getV().setMsg(String.valueOf(e.getErrorCode()), e.getMessage());
                        } else {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                }));
    }

    /**
     * 填写介绍人
     *
     * @param id 介绍人ID
     */
    public void updateInvites(String id) {
        // The inviter id is sent with "modify" as the second argument.
        Api.getApiService().updateInvites(id, "modify")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (getV() == null || response == null) return;
                        if ("0000".equals(response.getCode())) {
                            // The activity receives the full response on success.
                            getV().updateInvitesResult(response);
                        } else {
                            getV().setMsg(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().setMsg(String.valueOf(e.getErrorCode()), e.getMessage());
                    }
                }, true, false));
    }

    public MemberCenterResponse getDataInfo() {
        return dataInfo;
    }

    /**
     * Gives null, not an empty list, when dataInfo is null, so callers need a null check before
     * iterating.
     */
    public List<MemberCenterResponse.MemberCenterJob> getJobList() {
        return dataInfo == null ? null : dataInfo.getJobs();
    }
}

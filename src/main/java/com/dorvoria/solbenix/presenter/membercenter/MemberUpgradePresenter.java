/*
 * Presenter for the member-upgrade screen. It sends task requests through MemberUpgradeModel and
 * chains a balance recharge order into a payment-info request directly through Api. Most callbacks
 * return early if the view has detached, treat code "0000" as success and pass the data to a view
 * result method, and send other codes and errors to setMsg. Each request reads
 * getView().bindLifecycle() when it is made, so the view must be attached at call time.
 */
package com.dorvoria.solbenix.presenter.membercenter;

import android.content.Context;
import android.text.TextUtils;

import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.contract.membercenter.MemberUpgradeContract;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.entity.membercenter.MemberCenterResponse;
import com.dorvoria.solbenix.entity.membercenter.RenwuIngResponse;
import com.dorvoria.solbenix.entity.mine.cashin.UserCashInResponse;
import com.dorvoria.solbenix.entity.mine.cashin.UserCashinRequest;
import com.dorvoria.solbenix.model.membercenter.MemberUpgradeModel;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.List;

public class MemberUpgradePresenter extends MemberUpgradeContract.Presenter{

    /**
     * Passed to the model and to ProgressObserver, which shows the progress dialog for each
     * request.
     */
    private final Context context;
    private final MemberUpgradeModel model;
    /**
     * Final and assigned null, so getDataInfo and getJobList both read null for the life of this
     * presenter.
     */
    private final MemberCenterResponse dataInfo = null;
    private List<MemberCenterResponse> jobList;


    /**
     * Each presenter creates its own model, which performs the task requests below.
     */
    public MemberUpgradePresenter(Context context) {
        this.context = context;
        model = new MemberUpgradeModel();
    }

    /**
     * 申请余额充值的订单，成功后按订单id请求支付信息
     */
    @Override
    public void requestCreatePayment(double amount) {
        // The amount is wrapped in the request body for the recharge order call.
        UserCashinRequest request = new UserCashinRequest(amount);
        Api.getApiService().requestBalanceRecharge(request)
                .flatMap((Function<BaseResponse<UserCashInResponse>, ObservableSource<BaseResponse<PaymentSlipEntity>>>) response -> {
                    // A non-"0000" code is thrown as an ApiException, so createPaymentInfo is
                    // skipped and the error reaches onError with the server message and numeric
                    // code.
                    if (!"0000".equals(response.getCode())) {
                        throw new ApiException(response.getMessage(), Integer.valueOf(response.getCode()));
                    }
                    UserCashInResponse data = response.getData();
                    // The "recharge" type travels with the order id so the payment info is created
                    // for this recharge order.
                    return Api.getApiService().createPaymentInfo(data.getId(), "recharge");
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getView().bindLifecycle())
                .subscribe(new ProgressObserver<>(context, new OnResponseListener<BaseResponse<PaymentSlipEntity>>() {
                    @Override
                    public void onNext(BaseResponse<PaymentSlipEntity> response) {
                        // Receives the second response only, that is, the payment slip for the
                        // order created above.
                        getView().createBalanceOrderSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException error) {
                        // The numeric error code is turned into a string so it fits the same
                        // setMsg(code, message) call used for failed response codes.
                        getView().setMsg(String.valueOf(error.getErrorCode()), error.getMessage());
                    }
                }, true, false));
    }

    /**
     * 获取未完成的任务
     */
    @Override
    public void getRenwuIng(HashMap<String, String> params, boolean isShowDialog, boolean dialogCancelIsCanTouch) {
        // The lifecycle transformer is taken from the view now, while the response is read later,
        // which is why the callbacks check for a null view.
        model.getRenwuIng(context, params, isShowDialog, dialogCancelIsCanTouch, getView().bindLifecycle(), new OnResponseListener<BaseResponse<RenwuIngResponse>>() {
            @Override
            public void onNext(BaseResponse<RenwuIngResponse> response) {
                // Skips the result if the view detached while the request was running.
                if(getView() == null) return;
                // TextUtils.equals accepts null, so a missing code is treated as a failure and
                // goes to setMsg.
                if(TextUtils.equals("0000", response.getCode())){
                    getView().getRenwuIngResult(response.getData());
                } else {
                    getView().setMsg(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onError(ApiException error) {
                if(getView() == null) return;
                getView().setMsg(String.valueOf(error.getErrorCode()), error.getMessage());
            }
        });
    }

    /**
     * 删除正在选中的任务
     */
    @Override
    public void deleteRenwu(String renwuID, boolean isShowDialog, boolean dialogCancelIsCanTouch) {
        // On success the whole BaseResponse, not its data, is passed to deleteRenwuResult.
        model.deleteRenwu(context, renwuID, isShowDialog, dialogCancelIsCanTouch, getView().bindLifecycle(), new OnResponseListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if(getView() == null) return;
                if(TextUtils.equals("0000", response.getCode())){
                    getView().deleteRenwuResult(response);
                } else {
                    getView().setMsg(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onError(ApiException error) {
                if(getView() == null) return;
                getView().setMsg(String.valueOf(error.getErrorCode()), error.getMessage());
            }
        });
    }

    /**
     * 方案更改
     */
    @Override
    public void updateRenwu(HashMap<String, String> params, boolean isShowDialog, boolean dialogCancelIsCanTouch) {
        model.updateRenwu(context, params, isShowDialog, dialogCancelIsCanTouch, getView().bindLifecycle(), new OnResponseListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if(getView() == null) return;
                if(TextUtils.equals("0000", response.getCode())){
                    getView().updateRenwuResult(response);
                } else {
                    getView().setMsg(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onError(ApiException error) {
                if(getView() == null) return;
                getView().setMsg(String.valueOf(error.getErrorCode()), error.getMessage());
            }
        });
    }

    /**
     * 申请任务
     */
    @Override
    public void shenqingRenwu(HashMap<String, String> params, boolean isShowDialog, boolean dialogCancelIsCanTouch) {
        // Calls the model's shengqingRenwu, whose spelling differs from this method's name.
        model.shengqingRenwu(context, params, isShowDialog, dialogCancelIsCanTouch, getView().bindLifecycle(), new OnResponseListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if(getView() == null) return;
                if(TextUtils.equals("0000", response.getCode())){
                    getView().shenqingRenwuResult(response);
                } else {
                    getView().setMsg(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onError(ApiException error) {
                if(getView() == null) return;
                // Only errors with code 422 reach the view through setMsg; any other error is
                // shown as a short toast and the view gets no callback.
                if(422 == error.getErrorCode()){
                    getView().setMsg(String.valueOf(error.getErrorCode()), error.getMessage());
                } else {
                    ToastUtils.showShortToast(error.getMessage());
                }
            }
        });
    }

    /**
     * 选择邀请好友
     */
    @Override
    public void updateInvites(String inviteId, boolean isShowDialog, boolean dialogCancelIsCanTouch) {
        // Sends the chosen invite id; as with the other task calls, success passes the raw
        // response to the view.
        model.updateInvites(context, inviteId, isShowDialog, dialogCancelIsCanTouch, getView().bindLifecycle(), new OnResponseListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if(getView() == null) return;
                if(TextUtils.equals("0000", response.getCode())){
                    getView().updateInvitesResult(response);
                } else {
                    getView().setMsg(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onError(ApiException error) {
                if(getView() == null) return;
                getView().setMsg(String.valueOf(error.getErrorCode()), error.getMessage());
            }
        });
    }

    public MemberCenterResponse getDataInfo() {
        return dataInfo;
    }

    /**
     * Returns null while dataInfo is null, otherwise the jobs list held by dataInfo.
     */
    public List<MemberCenterResponse.MemberCenterJob> getJobList() {
        if(dataInfo == null) return null;
        return dataInfo.getJobs();
    }
}

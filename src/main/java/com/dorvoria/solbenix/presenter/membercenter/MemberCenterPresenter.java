/*
 * Drives the member-center screen. Each public request method forwards its arguments to a
 * MemberCenterModel, together with the stored Context and the view's lifecycle transformer. A
 * listener then routes the asynchronous outcome back to the view. Successful results are cast or
 * converted to the type each view callback expects. Most failures become a short toast, while two
 * requests hand selected HTTP codes to the view through setMsg instead.
 */
package com.dorvoria.solbenix.presenter.membercenter;

import android.content.Context;
import android.util.Log;

import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.contract.membercenter.MemberCenterContract;
import com.dorvoria.solbenix.entity.membercenter.MemberCenterResponse;
import com.dorvoria.solbenix.entity.membercenter.RenwuIngResponse;
import com.dorvoria.solbenix.entity.membercenter.YouhuihuodongMobanReponse;
import com.dorvoria.solbenix.model.membercenter.MemberCenterModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;
import com.dorvoria.solbenix.utils.ExceptionHandle;

import java.util.HashMap;
import java.util.List;

public class MemberCenterPresenter extends MemberCenterContract.Presenter {

    //数据信息
    private final MemberCenterResponse dataInfo = null;


    //成员职位
    private List<MemberCenterResponse> jobList;


    /**
     * Shared by every request method here; each call receives its own listener, so results from
     * different requests never mix.
     */
    MemberCenterModel model = new MemberCenterModel<>();
    /**
     * Stored by the constructor and passed as the first argument to every model call.
     */
    Context context;

    public MemberCenterPresenter(Context context) {
        this.context=context;
    }

    @Override
    public void getMemberCenterInfo(HashMap<String, String> params, boolean isShow, boolean isCancel) {
        // The view must be attached when this runs, because getView().bindLifecycle() is evaluated
        // as the request starts. The callbacks below recheck getView() because the view can detach
        // before the response arrives.
        model.getMemberCenterInfo(context,params, isShow, isCancel,
                getView().bindLifecycle(),
                new ObserverResponseListener() {

                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // The cast assumes the model emits a UserProfileEntity for this
                            // request; any other type raises ClassCastException here.
                            getView().getMemberCenterInfoResult((UserProfileEntity) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                            if (getView() != null) {
                                // Failures are only shown as a toast; the view itself receives no
                                // callback for them.
                                ToastUtils.showShortToast(throwable.message);
                            }

                    }
                });
    }

    @Override
    public void getRenwuIng(HashMap<String, String> params, boolean isShow, boolean isCancel) {
        model.getRenwuIng(context,params, isShow, isCancel,
                getView().bindLifecycle(),
                new ObserverResponseListener() {

                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // ApiService reads the task as entity.member.RenwuIngResponse (same keys).
                            getView().getRenwuIngResult(ParseUtils.fromJson(ParseUtils.toJson(o), RenwuIngResponse.class));
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        if (getView() != null) {
                            ToastUtils.showShortToast(throwable.message);
                        }
                    }
                });
    }

    @Override
    public void getYouhuiHuodongMoban(String template_id, boolean isShow, boolean isCancel) {
        model.getYouhuiHuodongMoban(context,template_id, isShow, isCancel,
                getView().bindLifecycle(),
                new ObserverResponseListener() {

                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // The cast assumes the model emits a YouhuihuodongMobanReponse for
                            // this template request.
                            getView().getYouhuiHuodongMobanResult((YouhuihuodongMobanReponse) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        if (getView() != null) {
                            // Code 426 reaches the view as setMsg("426", "") with an empty
                            // message, so the view reacts to the status alone; every other code
                            // shows the server message as a toast.
                            if (throwable.code==426) {
                               getView().setMsg("426","");
                            } else {
                                ToastUtils.showShortToast(throwable.message);
                            }
                        }
                    }
                });
    }

    @Override
    public void shenqingRenwu(HashMap<String, String> params, boolean isShow, boolean isCancel) {
        model.shengqingRenwu(context,params, isShow, isCancel,
                getView().bindLifecycle(),
                new ObserverResponseListener() {

                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().shenqingRenwuResult(o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        if (getView() != null) {
                            // Both lines log the failure under a fixed tag before it is
                            // dispatched.
                            Log.e("shuchang","e.code----->"+throwable.code);
                            Log.e("shuchang","e.message----->"+throwable.message);
                            // Only 422 reaches the view, as its code string plus message: code 422
                            // with message m becomes setMsg("422", m). Other codes are toasted.
                            if(422 == throwable.code){
                                getView().setMsg(""+throwable.code,throwable.message);
                            }else {
                                ToastUtils.showShortToast(throwable.message);
                            }
                        }
                    }
                });
    }

    @Override
    public void confirmRenwu(HashMap<String, String> params, boolean isShow, boolean isCancel) {
        model.confirmRenwu(context,params, isShow, isCancel,
                getView().bindLifecycle(),
                new ObserverResponseListener() {

                    @Override
                    public void onNext(Object object) {
                        // Success calls nothing on the view; only failures surface, as a toast
                        // after the code is logged.
                        if (getView() != null) {
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        if (getView() != null) {
                            Log.e("shuchang","e.code----->"+throwable.code);
                            ToastUtils.showShortToast(throwable.message);
                        }
                    }
                });
    }

    @Override
    public void updateInvites(String inviteId, boolean isShow, boolean isCancel) {
        model.updateInvites(context,inviteId, isShow, isCancel,
                getView().bindLifecycle(),
                new ObserverResponseListener() {

                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // Success is reported through shenqingRenwuResult, the same callback
                            // shenqingRenwu uses, so the view cannot tell these two responses
                            // apart by callback alone.
                            getView().shenqingRenwuResult(o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        if (getView() != null) {
                            ToastUtils.showShortToast(throwable.message);
                        }
                    }
                });
    }

    public MemberCenterResponse getDataInfo() {
        return dataInfo;
    }
    /**
     * Returns the jobs of dataInfo, or null rather than an empty list when dataInfo is null, so
     * callers must null-check the result.
     */
    public List<MemberCenterResponse.MemberCenterJob> getJobList() {
        return null == dataInfo ? null : dataInfo.getJobs();
    }
}

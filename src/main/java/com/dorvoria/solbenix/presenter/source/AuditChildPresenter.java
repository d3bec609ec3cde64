/*
 * Drives the audit child fragment's list screen. It loads paged review records filtered by a
 * status string, and sends cancel and delete requests for a single resource. Every call goes
 * through the shared API service, applies the common scheduler transformer and the fragment's
 * lifecycle binding, then reports back through the fragment's callbacks. After a successful cancel
 * or delete, the fragment gets responseRefresh and a toast, so any list update is left to the
 * view. Any request error ends in showErrorView with the exception message.
 */
package com.dorvoria.solbenix.presenter.source;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.source.AuditChildFragment;
import com.dorvoria.solbenix.activity.source.ReviewListBean;
import com.dorvoria.solbenix.api.Api;

import java.util.List;

public class AuditChildPresenter extends XPresent<AuditChildFragment> {
    /**
     * Sent as the page size with every review-list request, next to the caller's page number, so
     * changing it changes how many records each requested page holds.
     */
    private int pageSize = 10;
    /**
     * 审核列表
     * <p>
     * 参数：
     * *状态
     * <p>
     * *第几页
     */
    public void requestReviewList(String status, int page) {
        // getV() is read here without a null check to get the lifecycle binding, so this must be
        // called while the fragment is attached. The null checks inside the callbacks only cover a
        // fragment that goes away before the reply arrives.
        Api.getApiService().requestReviewList(status,page,pageSize)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<ReviewListBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<ReviewListBean>> response) {
                        if (getV() == null) {
                            return;
                        }

                        // The list is passed on as returned, with no null or empty check, so the
                        // fragment decides how an empty page is shown.
                        getV().responseReviewList(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }

                        getV().showErrorView(e.getMessage());
                    }
                }));
    }
    /**
     * 取消发布和删除
     *
     * @param id id：传资源ID
     * @param status 状态
     */
    public void requestPostCancel(String id, String status) {
        Api.getApiService().requestPostCancel(id, status)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV().getContext(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (getV() == null) {
                            return;
                        }

                        // No list state is changed in the presenter. On success, the only effects
                        // are the responseRefresh callback followed by the toast.
                        getV().responseRefresh();
                        getV().showToastMsg("取消成功");
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }

                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));

    }
    /**
     * 删除资源
     *
     * @param id 传资源id`ID`
     */
    public void requestPostDelete(String id) {
        Api.getApiService().requestPostDelete(id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV().getContext(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (getV() == null) {
                            return;
                        }

                        // Same success handling as the cancel request; only the toast text
                        // differs.
                        getV().responseRefresh();
                        getV().showToastMsg("删除成功");
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }

                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }
}

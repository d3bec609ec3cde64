/*
 * Backs the post detail activity. It loads a single record by id and its paged detail rows, each
 * from either the published list or the user's own list, and it can delete a resource. The two
 * by-id requests return different bean types, so they report to separate callbacks. Both paged row
 * requests return PostDetailedData lists and report to the same responsePublishedDetailed
 * callback. Every request uses the shared API service, the common scheduler and the activity's
 * lifecycle binding, and every failure goes to showErrorView.
 */
package com.dorvoria.solbenix.presenter.source;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.source.PostDetailedDataActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.source.PostDetailedBean;
import com.dorvoria.solbenix.entity.source.PostDetailedData;
import com.dorvoria.solbenix.entity.source.PostMineDetailedBean;

import java.util.List;

public class PostDetailedDataPresenter extends XPresent<PostDetailedDataActivity> {
    //每页条数
    private int pageSize = 10;

    /**
     * 已发布列表id
     *
     * @param id 参数：
     *           *记录id
     */
    public void requestPostUser(String id) {
        // Calls the published-record-by-id endpoint and hands the resulting PostDetailedBean to
        // responsePublishedDetailedId. The activity must be attached, since getV() is read before
        // subscribing.
        Api.getApiService().requestPublishedDetailedId(id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<PostDetailedBean>>() {
                    @Override
                    public void onNext(BaseResponse<PostDetailedBean> response) {
                        if (getV() == null) {
                            return;
                        }

                        getV().responsePublishedDetailedId(response.getData());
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
     * 我的资源列表id
     *
     * @param id 参数：
     *           *记录id
     */
    public void requestMineDetailedId(String id) {
        // The user's own record by id comes back as a PostMineDetailedBean, a different type from
        // the published record, so it has its own callback, responseMineDetailedId.
        Api.getApiService().requestMineDetailedId(id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<PostMineDetailedBean>>() {
                    @Override
                    public void onNext(BaseResponse<PostMineDetailedBean> response) {
                        if (getV() == null) {
                            return;
                        }

                        getV().responseMineDetailedId(response.getData());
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
     * 已发布列表数据
     *
     * @param postId 参数：
     *               *记录id
     * @param page   *第几页
     */
    public void requestPublishedDetailed(String postId, int page) {
        // Passes postId, the caller's page and pageSize 10 through to the server; the page index
        // is not checked or adjusted here.
        Api.getApiService().requestPublishedDetailed(postId, page, pageSize)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<PostDetailedData>>>() {
                    @Override
                    public void onNext(BaseResponse<List<PostDetailedData>> response) {
                        if (getV() == null) {
                            return;
                        }

                        // Rows are forwarded as returned, with no null or empty check, once the
                        // activity is confirmed still attached.
                        getV().responsePublishedDetailed(response.getData());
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
     * 我的资源列表数据
     *
     * @param userPostId 参数：
     *                   *记录id
     * @param page       *第几页
     */
    public void requestMineDetailed(String userPostId, int page) {
        // Returns the same row type as the published list, so it shares responsePublishedDetailed.
        // The activity gets no sign of which list the rows came from.
        Api.getApiService().requestMineDetailed(userPostId, page, pageSize)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<PostDetailedData>>>() {
                    @Override
                    public void onNext(BaseResponse<List<PostDetailedData>> response) {
                        if (getV() == null) {
                            return;
                        }

                        getV().responsePublishedDetailed(response.getData());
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
     * 删除
     *
     * @param id 传资源id`ID`
     */
    public void requestPostDelete(String id) {
        // Uses the same delete endpoint as AuditChildPresenter.requestPostDelete. Here, though,
        // ProgressObserver is built from the view object itself rather than from getContext(), and
        // success calls responseDelete without a toast.
        Api.getApiService().requestPostDelete(id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (getV() == null) {
                            return;
                        }

                        // On success only the responseDelete callback runs; this presenter starts
                        // no list reload itself.
                        getV().responseDelete();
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

/*
 * Serves the poster-view screen with three calls: fetching a share id for a poster, posting a list
 * of UserPostBean entries and receiving UserPostCodeBean results, and raising the download
 * counter. Each call goes through SchedulerHelper and the SharePosterViewActivity's lifecycle
 * binding. All error callbacks, and the first two success callbacks, return early when getV()
 * gives null, so a response that arrives after the view is gone is dropped.
 */
package com.dorvoria.solbenix.presenter.source;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.source.SharePosterViewActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.source.ShareIdBean;
import com.dorvoria.solbenix.entity.source.UserPostBean;
import com.dorvoria.solbenix.entity.source.UserPostCodeBean;

import java.util.List;

public class SharePosterViewPresenter extends XPresent<SharePosterViewActivity> {
    /**
     * ProgressObserver shows progress for the request, and only the ShareIdBean data part goes to
     * responseShareId.
     */
    public void requestShareId(String posterId) {
        Api.getApiService().requestShareId(posterId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<ShareIdBean>>() {
                    @Override
                    public void onNext(BaseResponse<ShareIdBean> baseResponse) {
                        if (getV() == null) {
                            return;
                        }
                        getV().responseShareId(baseResponse.getData());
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
     * Sends the whole list in one request and passes the returned list of codes to the view as
     * received.
     */
    public void requestUserPost(List<UserPostBean> body) {
        Api.getApiService().requestUserPost(body)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<List<UserPostCodeBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<UserPostCodeBean>> baseResponse) {
                        if (getV() == null) {
                            return;
                        }
                        getV().responseUserPost(baseResponse.getData());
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
     * 下载量
     */
    public void requestDownCount(String body) {
        // Unlike the other two calls, this one uses ApiObserver without progress and ignores a
        // successful response; only an error message reaches the view.
        Api.getApiService().requestDownCount(body)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (getV() == null) {

                        }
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


}

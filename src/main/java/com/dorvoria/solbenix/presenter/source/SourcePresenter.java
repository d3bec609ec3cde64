/*
 * Loads three lists for the source fragment: the user's published posts, rewards and posters. Each
 * request runs through SchedulerHelper and the SourceFragment's lifecycle binding with
 * ApiObserver, so no progress is shown. Every callback returns early when getV() gives null, so
 * responses that arrive after the fragment is gone are dropped. All three parse into lists of
 * PublishedBean and hand over only the data part of the response.
 */
package com.dorvoria.solbenix.presenter.source;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.source.PublishedBean;
import com.dorvoria.solbenix.activity.source.SourceFragment;
import com.dorvoria.solbenix.api.Api;

import java.util.List;

public class SourcePresenter extends XPresent<SourceFragment> {

    /**
     * 我的开源
     */
    public void requestPublished() {
        // Published posts are delivered to responsePublished.
        Api.getApiService().requestPublished()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<PublishedBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<PublishedBean>> publishedList) {
                        if (getV() == null) {
                            return;
                        }
                        getV().responsePublished(publishedList.getData());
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
     * 我的打赏
     */
    public void requestReward() {
        // Reward results also go to responsePublished, the same callback requestPublished uses, so
        // the callback alone does not tell which of the two requests produced the list.
        Api.getApiService().requestReward()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<PublishedBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<PublishedBean>> publishedList) {
                        if (getV() == null) {
                            return;
                        }
                        getV().responsePublished(publishedList.getData());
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
     * 我的海报
     */
    public void requestPosterMine() {
        // Posters have their own callback, responsePosterMine, though they share the PublishedBean
        // shape with the other two lists.
        Api.getApiService().requestPosterMine()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<PublishedBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<PublishedBean>> publishedList) {
                        if (getV() == null) {
                            return;
                        }
                        getV().responsePosterMine(publishedList.getData());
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

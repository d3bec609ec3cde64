/*
 * Loads one category record for the post category activity from one of three endpoints: published,
 * reward, or the user's own resources, each keyed by an int category id. All three methods share
 * the same flow (shared API service, common scheduler, the activity's lifecycle binding). They
 * deliver into the single responseCategory callback, so the activity receives the same bean type
 * whichever source was asked. Failures go to showErrorView with the exception message.
 */
package com.dorvoria.solbenix.presenter.source;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.source.PostCategoryActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.source.CategoryBean;

public class PostCategoryPresenter extends XPresent<PostCategoryActivity> {
    /**
     * 记录发布
     * <p>
     * 参数：
     * *分类ID
     */

    public void requestPublishedCategory(int categoryId) {
        // getV() is used unguarded to get the lifecycle binding, so the activity must be attached
        // at call time; only the callbacks tolerate a detached activity.
        Api.getApiService().requestPublishedCategory(categoryId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<CategoryBean>>() {
                    @Override
                    public void onNext(BaseResponse<CategoryBean> response) {
                        if (getV() == null) {
                            return;
                        }

                        // The CategoryBean is forwarded unchanged. The null check above only
                        // protects against the activity being gone when the reply arrives.
                        getV().responseCategory(response.getData());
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
     * 奖励资源
     * <p>
     * 参数：
     * *分类ID
     */

    public void requestRewardCategory(int categoryId) {
        // Differs from requestPublishedCategory only in the endpoint called; result and error
        // handling are identical.
        Api.getApiService().requestRewardCategory(categoryId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<CategoryBean>>() {
                    @Override
                    public void onNext(BaseResponse<CategoryBean> response) {
                        if (getV() == null) {
                            return;
                        }

                        getV().responseCategory(response.getData());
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
     * 我的资源
     * <p>
     * 参数：
     * *分类ID
     */

    public void requestMineCategory(int categoryId) {
        // Same pattern again for the user's own resources, still reporting through
        // responseCategory.
        Api.getApiService().requestMineCategory(categoryId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<CategoryBean>>() {
                    @Override
                    public void onNext(BaseResponse<CategoryBean> response) {
                        if (getV() == null) {
                            return;
                        }

                        getV().responseCategory(response.getData());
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

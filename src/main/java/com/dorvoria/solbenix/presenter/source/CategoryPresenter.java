/*
 * Loads one page of category records for the category fragment from one of three server lists:
 * published records, reward records, or the user's own records. The three methods take the same
 * arguments (category id, page, second-level id) and share page_size. All of them deliver results
 * to the same responseList callback, so the callback itself does not say which list was loaded.
 * Each request uses the common scheduler and the fragment's lifecycle binding, and every failure
 * goes to showErrorView with the exception message.
 */
package com.dorvoria.solbenix.presenter.source;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.source.CategoryFragment;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.source.CategorySecondBean;

import java.util.List;

public class CategoryPresenter extends XPresent<CategoryFragment> {
    /**
     * Shared by all three list requests, so each one sends the same page size of 10 to the server.
     */
    private int page_size = 10; //每页条数

    /**
     * 分类列表已发布数据
     * <p>
     * 参数：
     * *第几页
     *
     * 分类id
     */
    public void requestPublishedList(int category_id,int page,String second_id) {
        // Arguments go to the API in this order: category id, page, page size, then the
        // second-level id string. getV() must be non-null here because the lifecycle binding is
        // taken before subscribing.
        Api.getApiService().requestPublishedList(category_id,page,page_size,second_id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<CategorySecondBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<CategorySecondBean>> response) {
                        if (getV() == null) {
                            return;
                        }
                        // The data is forwarded as received, with no null check. The check above
                        // skips a fragment that is gone by the time the reply arrives.
                        getV().responseList(response.getData());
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
     * 分类列表功能奖励数据
     * <p>
     * 参数：
     * *第几页
     * 分类id
     *
     */
    public void requestRewardList(int category_id,int page,String second_id) {
        // Same flow as requestPublishedList; only the endpoint differs, and the reply lands in the
        // same responseList callback.
        Api.getApiService().requestRewardList(category_id,page,page_size,second_id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<CategorySecondBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<CategorySecondBean>> response) {
                        if (getV() == null) {
                            return;
                        }
                        getV().responseList(response.getData());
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
     * 分类列表我的发布数据
     * <p>
     * 参数：
     * *第几页
     * 分类id
     *
     */
    public void requestMineList(int category_id,int page,String second_id) {
        // Third variant of the same request, for the user's own records. It also reuses page_size
        // and responseList.
        Api.getApiService().requestMineList(category_id,page,page_size,second_id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<CategorySecondBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<CategorySecondBean>> response) {
                        if (getV() == null) {
                            return;
                        }
                        getV().responseList(response.getData());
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

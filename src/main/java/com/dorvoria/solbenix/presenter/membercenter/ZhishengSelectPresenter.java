/*
 * Loads product categories, product lists and a merged product detail from the API and hands each
 * result to the contract's view. Each request follows the same path: it moves onto the schedulers
 * from SchedulerHelper, is bound to the view's lifecycle, and is then consumed by a
 * ProgressObserver built with the stored Context and the caller's progress and empty-error flags.
 * A response code of "0000" sends the data to the matching view callback. Any other code, or a
 * failure, sends a message to setMsg. The detail request runs two calls at once and combines their
 * results before the view sees them.
 */
package com.dorvoria.solbenix.presenter.membercenter;

import android.content.Context;

import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.contract.membercenter.ZhishengSelectContract;
import com.dorvoria.solbenix.entity.ClassIfiResponse;
import com.dorvoria.solbenix.entity.GoodsEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhishengSelectPresenter extends ZhishengSelectContract.Presenter {

    /**
     * Used only as the ProgressObserver's Context, so it has to be set before any request method
     * runs.
     */
    Context context;

    public ZhishengSelectPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void requestProductCategories(boolean isShowProgress, boolean isShowEmptyError) {
        // getView() is called while the chain is built, so the view must be attached when this
        // method is called; only the callbacks check for null.
        Api.getApiService().requestProductCategories()
                .compose(SchedulerHelper.getScheduler())
                .compose(getView().bindLifecycle())
                .subscribe(new ProgressObserver<>(context, new OnResponseListener<BaseResponse<List<ClassIfiResponse>>>() {
                    @Override
                    public void onNext(BaseResponse<List<ClassIfiResponse>> response) {
                        // The response can arrive after the view has detached, so onNext returns
                        // early instead of calling into a null view.
                        if(getView() == null) return;
                        // "0000" is the success code here; data is passed on only for that code,
                        // and every other code is shown as the response message.
                        if ("0000".equals(response.getCode())) {
                            getView().getProductCategoriesResult(response.getData());
                        } else {
                            getView().setMsg(response.getMessage());
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        getView().setMsg(e.getMessage());
                    }
                }, isShowProgress, isShowEmptyError));
    }

    @Override
    public void requestProductList(Map<String, Object> params, boolean isShowProgress, boolean isShowEmptyError) {
        Api.getApiService().requestProductList(params)
                .compose(SchedulerHelper.getScheduler())
                .compose(getView().bindLifecycle())
                .subscribe(new ProgressObserver<>(context, new OnResponseListener<BaseResponse<List<GoodsEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<GoodsEntity>> response) {

                        if(getView() == null) return;
                        if ("0000".equals(response.getCode())) {
                            getView().getProductListResult(response.getData());
                        } else {
                            getView().setMsg(response.getMessage());
                        }


                    }

                    @Override
                    public void onError(ApiException e) {
                        getView().setMsg(e.getMessage());
                    }
                }, isShowProgress, isShowEmptyError));
    }


    @Override
    public void getUserProductsDetail(String productId, boolean isShowProgress, boolean isShowEmptyError) {
        // Both observables are only declared here; nothing is sent until the zipped chain below is
        // subscribed.
        Observable<BaseResponse<GoodsDetailsEntity>> commonGoodsDetail = Api.getApiService().requestGoodsDetails(productId);
        Observable<BaseResponse<GoodsDetailsEntity>> specialGoodsDetail = Api.getApiService().requestUpgradeProductsDetail(productId);
        // zip waits for one response from each call and pairs them, so the view gets a single
        // result only after both have arrived.
        Observable.zip(commonGoodsDetail, specialGoodsDetail, (commonResponse, specialResponse) -> {
            // The common response is checked first, so when both calls fail the error carries the
            // common response's message and code.
            if (!"0000".equals(commonResponse.getCode())) {
                // Integer.valueOf needs a numeric code; a NumberFormatException thrown inside the
                // zip function also ends the stream through onError.
                throw new ApiException(commonResponse.getMessage(), Integer.valueOf(commonResponse.getCode()));
            } else if (!"0000".equals(specialResponse.getCode())) {
                throw new ApiException(specialResponse.getMessage(), Integer.valueOf(specialResponse.getCode()));
            } else {
                // The keys "common" and "special" are read back by the same names in onNext below.
                Map<String, Object> map = new HashMap<>();
                map.put("common", commonResponse.getData());
                map.put("special", specialResponse.getData());
                return map;
            }
        }).compose(SchedulerHelper.getScheduler()).compose(getView().bindLifecycle())
                .subscribe(new ProgressObserver<>(context, new OnResponseListener<Map<String, Object>>() {
                    @Override
                    public void onNext(Map<String, Object> map) {
                        GoodsDetailsEntity commonGoodsDetailsEntity = (GoodsDetailsEntity) map.get("common");
                        GoodsDetailsEntity specialGoodsDetailsEntity = (GoodsDetailsEntity) map.get("special");
                        if (getView() == null) return;
                        // The view is updated only when special data exists: its SKUs, collect
                        // flag and share URL overwrite those on the common entity, and the common
                        // entity is what gets delivered. If the special data is null, nothing
                        // reaches the view.
                        if (specialGoodsDetailsEntity != null) {
                            commonGoodsDetailsEntity.setProduct_skus(specialGoodsDetailsEntity.getProduct_skus());
                            commonGoodsDetailsEntity.setCollect(specialGoodsDetailsEntity.isCollect());
                            commonGoodsDetailsEntity.setShare_product_url(specialGoodsDetailsEntity.getShare_product_url());
                            getView().getUserProductsDetail(commonGoodsDetailsEntity);
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        if(getView() == null) return;
                        getView().setMsg(e.getMessage());
                    }
                }, isShowProgress, isShowEmptyError));

    }
}

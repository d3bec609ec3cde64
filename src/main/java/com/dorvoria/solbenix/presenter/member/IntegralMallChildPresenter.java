/*
 * Serves the integral mall fragment for one category: it pages through that category's goods and
 * fetches the mall data for a given goods id. requestIntegralGoods builds its query with
 * newParamsMap, sends the list to getIntegralGoodsSucceed and shows failures in the error view.
 * requestIntegralData returns the mall data together with the goods id it was given, and reports
 * failures only as a short toast.
 */
package com.dorvoria.solbenix.presenter.member;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.GoodsEntity;
import com.dorvoria.solbenix.entity.IntegralMallEntity;
import com.dorvoria.solbenix.fragment.member.IntegralMallFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralMallChildPresenter extends XPresent<IntegralMallFragment> {
    public void requestIntegralGoods(String category, int page) {
        Map<String, Object> goodsParams = newParamsMap(category, page);
        Api.getApiService().requestIntegralGoods(goodsParams)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<GoodsEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<GoodsEntity>> response) {
                        getV().getIntegralGoodsSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * goodsId is not part of the request. It is handed back unchanged with the entity through
     * getIntegralDataSucceed.
     */
    public void requestIntegralData(Context mContext, String goodsId) {
        Api.getApiService().requestIntegralMallData(false)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext,
                        new OnResponseListener<BaseResponse<IntegralMallEntity>>() {
                            @Override
                            public void onNext(BaseResponse<IntegralMallEntity> response) {
                                IntegralMallEntity entity = response.getData();
                                getV().getIntegralDataSucceed(goodsId, entity);
                            }

                            @Override
                            public void onError(ApiException e) {
                                ToastUtils.showShortToast(e.getMessage());
                            }
                        }, true, false));
    }

    /**
     * The category is sent under the key "id", even when it is null or empty, and pages hold 20
     * goods. Example: category "5", page 1 gives {id=5, page=1, page_size=20}.
     */
    private Map<String, Object> newParamsMap(String category, int page) {
        Map<String, Object> goodsParams = new HashMap<>();
        goodsParams.put("id", category);
        goodsParams.put("page", page);
        goodsParams.put("page_size", 20);
        return goodsParams;
    }
}

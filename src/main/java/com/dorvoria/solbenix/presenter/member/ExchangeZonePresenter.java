/*
 * Loads goods lists for one coin section, fetches the integral mall data for a given goods id, and
 * builds the query and title the exchange screen uses. The activity builds a query with
 * newParamsMap and passes it to requestIntegralGoods. Results go to getIntegralGoodsSucceed and
 * failures to showErrorView. requestIntegralData returns the mall data together with the goods id
 * it was given, so the screen gets both in one call.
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
import com.dorvoria.solbenix.activity.member.ExchangeZoneActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.GoodsEntity;
import com.dorvoria.solbenix.entity.IntegralMallEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeZonePresenter extends XPresent<ExchangeZoneActivity> {

    public void requestIntegralGoods(Map<String, Object> goodsParams) {
        Api.getApiService().requestExchangeZoneData(goodsParams)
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
     * goods_id is not sent with the request. It is only carried through to getIntegralDataSucceed
     * alongside the response.
     */
    public void requestIntegralData(Context mContext, String goods_id) {
        Api.getApiService().requestIntegralMallData(false)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext,
                        new OnResponseListener<BaseResponse<IntegralMallEntity>>() {
                            @Override
                            public void onNext(BaseResponse<IntegralMallEntity> response) {
                                getV().getIntegralDataSucceed(goods_id, response.getData());
                            }

                            @Override
                            public void onError(ApiException e) {
                                getV().showErrorView(e.getMessage());
                            }
                        }, true, false));
    }

    /**
     * The sort depends on type. 0 sorts by updated_at with no order key, 1 sorts by coin
     * ascending, and any other value, negative ones included, sorts by coin descending. Example:
     * section 2, type 1, page 3 gives {coin_section=2, sort=coin, order=asc, page=3,
     * page_size=20}.
     */
    public Map<String, Object> newParamsMap(int section, int type, int page) {
        Map<String, Object> goodsParams = new HashMap<>();
        goodsParams.put("coin_section", section);
        if (type == 0) {
            goodsParams.put("sort", "updated_at");
        } else {
            goodsParams.put("sort", "coin");
            goodsParams.put("order", type == 1 ? "asc" : "desc");
        }
        goodsParams.put("page", page);
        goodsParams.put("page_size", 20);
        return goodsParams;
    }

    /**
     * Only sections 1 and 2 have their own titles. Every other value, including 0 or a negative
     * number, falls to the default title.
     */
    public String getTitle(int section) {
        String result;
        switch (section) {
            case 1:
                result = "3千积分以下";
                break;
            case 2:
                result = "3千-1万积分";
                break;
            default:
                result = "1万积分以上";
                break;
        }
        return result;
    }
}

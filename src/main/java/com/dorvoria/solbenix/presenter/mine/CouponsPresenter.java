/*
 * Presenter for the coupons fragment: requestCouponsList fetches coupons in a given state and
 * hands the list to CouponsFragment, and setUnfoldItem flips the expanded flag of one coupon in a
 * list the view already holds.
 */
package com.dorvoria.solbenix.presenter.mine;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.entity.CouponEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.fragment.main.CouponsFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponsPresenter extends XPresent<CouponsFragment> {

    public void requestCouponsList(String state) {
        // The state goes as the only entry of the request map, unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("state", state);
        Api.getApiService().getCoupons(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<CouponEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<CouponEntity>> response) {
                        getV().getCouponsListSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException error) {
                        getV().showErrorView(error.getMessage());
                    }
                }));
    }

    /**
     * Toggles only the coupon at position and leaves the others as they are, so several can be
     * open at once; e.g. two calls with position 1 return it to its first state. A null list or a
     * position outside the list changes nothing.
     */
    public void setUnfoldItem(List<CouponEntity> couponsList, int position) {
        if (couponsList == null) {
            return;
        }
        for (int i = 0; i < couponsList.size(); i++) {
            CouponEntity entity = couponsList.get(i);
            if (i == position) {
                entity.setUnfold(!entity.isUnfold());
                break;
            }
        }
    }
}

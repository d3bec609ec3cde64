/*
 * Drives the integral mall screen. It loads the mall data and the lucky draw event, handles
 * sign-in, and turns category and banner lists into the forms the screen shows. All three network
 * paths send their failures to showToastMsg. requestSign chains two requests, so a successful
 * sign-in is followed by a fresh mall data load, which reaches the screen through
 * getIntegralMallDataSucceed as in requestIntegralMallData. clickJump opens goods details or a web
 * page for a banner item.
 */
package com.dorvoria.solbenix.presenter.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.member.IntegralMallActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.ClassIfiResponse;
import com.dorvoria.solbenix.entity.IntegralMallEntity;
import com.dorvoria.solbenix.entity.LuckyDrawEventEntity;
import com.dorvoria.solbenix.entity.home.PromotionResponse;

import java.util.ArrayList;
import java.util.List;

public class IntegralMallPresenter extends XPresent<IntegralMallActivity> {

    /**
     * The observer is built with the given Context rather than the view. A success replaces the
     * screen's mall data through getIntegralMallDataSucceed.
     */
    public void requestIntegralMallData(Context mContext) {
        Api.getApiService().requestIntegralMallData(false)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext,
                        new OnResponseListener<BaseResponse<IntegralMallEntity>>() {
                            @Override
                            public void onNext(BaseResponse<IntegralMallEntity> response) {
                                getV().getIntegralMallDataSucceed(response.getData());
                            }

                            @Override
                            public void onError(ApiException e) {
                                getV().showToastMsg(e.getMessage());
                            }
                        }, true, false));
    }

    public void requestLuckyDrawEvent() {
        Api.getApiService().requestLuckyDrawEvent()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<LuckyDrawEventEntity>>() {
                    @Override
                    public void onNext(BaseResponse<LuckyDrawEventEntity> response) {
                        getV().getLuckyDrawEventSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showToastMsg(e.getMessage());
                    }
                }));
    }

    /**
     * The sign-in response data is a message string, which is shown as a toast when non-empty
     * before the mall data request starts. Any code other than "0000" becomes an ApiException
     * inside flatMap. That ends the chain before the second request and lands in onError. Example:
     * code "0000" with data "x" toasts "x", then loads the mall data.
     */
    public void requestSign(Context mContext) {
        Api.getApiService().requestSignIn()
                .flatMap(response -> {
                    if ("0000".equalsIgnoreCase(response.getCode())) {
                        if (!StringUtils.isEmpty(response.getData())) {
                            getV().showToastMsg(response.getData());
                        }
                        return Api.getApiService().requestIntegralMallData(false);
                    }
                    throw new ApiException(response.getMessage(), Integer.valueOf(response.getCode()));
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext,
                        new OnResponseListener<BaseResponse<IntegralMallEntity>>() {
                            @Override
                            public void onNext(BaseResponse<IntegralMallEntity> response) {
                                // noticeRefresh runs before the new data is delivered, on each
                                // successful sign-in chain.
                                getV().noticeRefresh();
                                getV().getIntegralMallDataSucceed(response.getData());
                            }

                            @Override
                            public void onError(ApiException e) {
                                getV().showToastMsg(e.getMessage());
                            }
                        }, true, false));
    }

    /**
     * A null list gives null and an empty list gives an empty array. Otherwise the names keep the
     * list's order, so array index i matches list item i.
     */
    public String[] getCategoryArray(List<ClassIfiResponse> list) {
        if (list == null) {
            return null;
        }
        String[] array = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i).getName();
        }
        return array;
    }

    /**
     * A null or an empty banner list gives null rather than an empty list. Otherwise the image
     * urls keep the banner order, so index i in the result is banner i.
     */
    public List<String> getBannerUrls(List<PromotionResponse> bannerList) {
        if (bannerList != null) {
            if (!bannerList.isEmpty()) {
                List<String> urls = new ArrayList<>();
                for (PromotionResponse response : bannerList) {
                    urls.add(response.getImage());
                }
                return urls;
            }
        }
        return null;
    }

    /**
     * A banner does nothing when its action is "NONE" in any letter case or its parameter is
     * empty. After that, the switch matches the action case-sensitively, and actions other than
     * "product" and "product_collection" are ignored. For "product" the parameter is the goods id,
     * and image_as_layout is passed as "system_bar". For "product_collection" the parameter is the
     * url opened in WebActivity.
     */
    public void clickJump(Activity activity, PromotionResponse item) {
        if (!"NONE".equalsIgnoreCase(item.getAction())) {
            if (!StringUtils.isEmpty(item.getParameter())) {
                switch (item.getAction()) {
                    case "product":
                        // The Intent is built from Utils.getContext() but started from the given
                        // activity.
                        Intent intent = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
                        intent.putExtra("system_bar", item.isImage_as_layout());
                        intent.putExtra("id", item.getParameter());
                        activity.startActivity(intent);
                        break;
                    case "product_collection":
                        Intent intent1 = new Intent(Utils.getContext(), WebActivity.class);
                        intent1.putExtra("url", item.getParameter());
                        activity.startActivity(intent1);
                        break;
                }
            }
        }
    }
}

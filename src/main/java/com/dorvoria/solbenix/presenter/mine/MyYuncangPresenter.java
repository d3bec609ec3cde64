/*
 * Loads MyYuncang data for the MyYuncangContract view. Classification info comes through
 * BaseApi.subscribe, a category list and a per-child item list come through MyYuncangModel, and a
 * task-promotion check goes straight to the API service. Results go to the matching view result
 * methods, and failures of the first three go to setMsg. Each request binds to
 * getView().bindLifecycle() at call time, so the view must be attached then. getSkuStr builds a
 * display string from specification values without making any request.
 */
package com.dorvoria.solbenix.presenter.mine;

import android.content.Context;

import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.entity.StorageItemEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.contract.mine.MyYuncangContract;
import com.dorvoria.solbenix.entity.classifi.ClassIfiResponse;
import com.dorvoria.solbenix.base.BaseApi;
import com.dorvoria.solbenix.progress.ObserverResponseListener;
import com.dorvoria.solbenix.utils.ExceptionHandle;
import com.dorvoria.solbenix.model.mine.MyYuncangModel;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.solbenix.entity.mine.MyYunCangYoubianResponse;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

/**
 * 我的云仓
 *
 */

public class MyYuncangPresenter extends MyYuncangContract.Presenter {
    private MyYuncangModel model = new MyYuncangModel();
    private Context context;

    public MyYuncangPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getClassifiInfo(HashMap<String, String> params, boolean isShowDialog, boolean cancelable) {
        // BaseApi.subscribe hands onNext the already unwrapped list and reports a failure as a
        // ResponeThrowable, whose message field is what gets shown.
        BaseApi.subscribe(context, Api.getApiService().getClassifInfo(), new ObserverResponseListener<List<ClassIfiResponse>>() {
            @Override
            public void onNext(List<ClassIfiResponse> data) {
                if (getView() != null) getView().getClassifiInfoResult(data);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (getView() != null) getView().setMsg(throwable.message);
            }
        }, getView().bindLifecycle(), isShowDialog, cancelable);
    }

    /**
     * As in getRightData, an error here is passed to the view's setMsg.
     */
    @Override
    public void getYuncangFenlei(HashMap<String, String> params, boolean isShowDialog, boolean cancelable) {
        model.getYuncangFenlei(context, params, isShowDialog, cancelable, getView().bindLifecycle(), new OnResponseListener<BaseResponse<List<ClassIfiResponse>>>() {
            @Override
            public void onNext(BaseResponse<List<ClassIfiResponse>> response) {
                if (getView() == null) {
                    return;
                }
                // The data is passed on without checking the response code.
                getView().getYuncangFenleiResult(response.getData());
            }

            @Override
            public void onError(ApiException e) {
                if (getView() == null) {
                    return;
                }
                getView().setMsg(e.getMessage());
            }
        });
    }

    @Override
    public void getRightData(String child_id, boolean isShowDialog, boolean cancelable) {
        // Rows arrive as StorageItemEntity and are turned into MyYunCangYoubianResponse by
        // serialising them to JSON and parsing them back, so the conversion relies on both types
        // using the same JSON field names.
        model.getRightData(context, child_id, isShowDialog, cancelable, getView().bindLifecycle(), new OnResponseListener<BaseResponse<List<StorageItemEntity>>>() {
            @Override
            public void onNext(BaseResponse<List<StorageItemEntity>> listBaseResponse) {
                if (getView() == null) {
                    return;
                }
                // The screen keeps the rows as MyYunCangYoubianResponse (same keys; the row id is the sku id).
                getView().getRightDataResult(ParseUtils.parseJson(ParseUtils.toJson(listBaseResponse.getData()),
                        new TypeToken<List<MyYunCangYoubianResponse>>() {}.getType()));
            }

            @Override
            public void onError(ApiException e) {
                if (getView() == null) {
                    return;
                }
                getView().setMsg(e.getMessage());
            }
        });
    }

    @Override
    public void requestVerifyTaskState() {
        // Shows a non-cancelable progress dialog. Only code "0000" passes the whole response to
        // verifyTaskStateSucceed; any other code shows the reply's message.
        Api.getApiService()
                .getTaskPromotion()
                .compose(SchedulerHelper.getScheduler())
                .compose(getView().bindLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(context, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0000".equals(response.getCode())) {
                            getView().verifyTaskStateSucceed(response);
                        } else {
                            getView().setMsg(response.getMessage());
                        }
                    }
                    @Override
                    public void onError(ApiException e) {

                    }
                }, true, false));
    }

    @Override
    public void requestAllData(boolean isShowDialog, boolean cancelable) {

    }

    @Override
    public String getSkuStr(List<SpecificationsBean> list) {
        // Each value is followed by one space, the last one included, and a null list yields an
        // empty string. Example: the values "Red" and "XL" give "Red XL ".
        StringBuffer sb = new StringBuffer();
        if (list != null) {
            for (SpecificationsBean skubean : list) {
                sb.append(skubean.getValue());
                sb.append(" ");
            }
        }
        return sb.toString();
    }
}

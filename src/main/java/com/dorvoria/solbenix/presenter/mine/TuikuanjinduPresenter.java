/*
 * Requests the refund progress for one order and passes the details to TuikuanJinduActivity; on
 * failure the error text is shown as a short toast instead. The caller decides whether the
 * progress indicator shows and whether it can be cancelled, and those flags go straight into
 * ProgressObserver. The request is bound to the view's lifecycle, and the view must be attached
 * when the call is made.
 */
package com.dorvoria.solbenix.presenter.mine;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.activity.order.TuikuanJinduActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.mine.TuikuanDetailResponse;

public class TuikuanjinduPresenter extends XPresent<TuikuanJinduActivity> {
    /**
     * 请求退款进度
     * @param map
     * @param isShowLoading
     * @param isCancelAble
     */
    public void getTuikuanjindu(String map, boolean isShowLoading, boolean isCancelAble ){
        // The string parameter named map is passed to tuikuanJindu unchanged.
        Api.getApiService().tuikuanJindu(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV(), new OnResponseListener<BaseResponse<TuikuanDetailResponse>>() {
                    @Override
                    public void onNext(BaseResponse<TuikuanDetailResponse> response) {
                        // A gone view or missing response ends the callback without updating
                        // anything.
                        if (getV() == null || response == null) {
                            return;
                        }
                        getV().getTuikuanjinduResult(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors are shown as a toast rather than through the view, and only while
                        // the view is still attached.
                        if (getV() == null) return;
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }, isShowLoading,isCancelAble));
    }
}

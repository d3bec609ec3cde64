/*
 * Loads the delivery tracking details for one id and hands them to WuliuDetailActivity; on failure
 * the error message is shown as a short toast instead. The caller picks the loading and cancel
 * flags that ProgressObserver receives. The call has the same shape as getTuikuanjindu: it is
 * bound to the view's lifecycle, needs the view attached when made, and drops results once the
 * view is gone.
 */
package com.dorvoria.solbenix.presenter.mine;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.activity.order.WuliuDetailActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.mine.WuliuDetailReponse;

/**
 * 物流详情的presenter
 */
public class WuliuDetailPresenter extends XPresent<WuliuDetailActivity> {

    /**
     * 物流详情
     * @param id
     * @param isShowLoading
     * @param isCancelAble
     */
    public void getWuliuDetail(String id, boolean isShowLoading, boolean isCancelAble){
        // The id is passed to getWuliuDetail unchanged.
        Api.getApiService().getWuliuDetail(id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV(), new OnResponseListener<BaseResponse<WuliuDetailReponse>>() {
                    @Override
                    public void onNext(BaseResponse<WuliuDetailReponse> response) {
                        // A gone view or null response leaves the screen as it was.
                        if (getV() == null || response == null) {
                            return;
                        }
                        getV().getWuliuDetailResult(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The error text goes to a toast, not the view, and only while the view is
                        // attached.
                        if (getV() == null) return;
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }, isShowLoading,isCancelAble));
    }
}

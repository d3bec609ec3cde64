/*
 * Loads the member zone product list with caller-supplied query parameters through a
 * ProgressObserver tied to the view, forwarding the isDialog and isDismiss flags, and delivers the
 * data to the activity or toasts the error message. getSortKey maps a numeric sort type to the key
 * string.
 */
package com.dorvoria.solbenix.presenter;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.activity.member.MemberZoneActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.GoodsEntity;

import java.util.HashMap;
import java.util.List;

public class MemberZonePresenter extends XPresent<MemberZoneActivity> {


    public MemberZonePresenter() {
    }

    public void getMemberProducts(HashMap<String, Object> params, boolean isDialog, boolean isDismiss) {
        Api.getApiService().requestProductList(params)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV(), new OnResponseListener<BaseResponse<List<GoodsEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<GoodsEntity>> response) {
                        // Skips delivery when the view is gone or the response is null.
                        if (getV() == null || response == null) return;
                        getV().getMemberProducts(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }, isDialog, isDismiss));
    }

    /**
     * Type 1 gives "asc" and type 2 gives "desc"; any other value falls back to "asc".
     */
    public String getSortKey(int type) {
        String sort = "asc";
        switch (type) {
            case 1:
                sort = "asc";
                break;
            case 2:
                sort = "desc";
                break;
        }
        return sort;
    }
}

/*
 * Requests the current user's post summary for the audit fragment through the shared API service,
 * with the common scheduler and the fragment's lifecycle binding applied. The success callback
 * only checks that the fragment is still attached and does not read the response data. onError is
 * empty.
 */
package com.dorvoria.solbenix.presenter.source;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.entity.PersonalSourceBean;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.source.AuditFragment;
import com.dorvoria.solbenix.api.Api;

public class AuditPresenter extends XPresent<AuditFragment> {
    /**
     * 获取个人信息
     *
     */
    public void requestPostUser() {
        // The fragment must be attached at call time, since its lifecycle binding is taken through
        // getV() before subscribing.
        Api.getApiService().requestPostUserSummary()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<PersonalSourceBean>>() {
                    @Override
                    public void onNext(BaseResponse<PersonalSourceBean> response) {
                        if (getV() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                }));
    }
}

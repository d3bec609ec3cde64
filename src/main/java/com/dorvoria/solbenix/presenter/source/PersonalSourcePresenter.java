/*
 * Fetches the current user's post summary for the personal source activity. It hands the result to
 * responsePostUser, or the error message to showErrorView. It calls the same summary endpoint as
 * AuditPresenter, but here the response data is forwarded to the view.
 */
package com.dorvoria.solbenix.presenter.source;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.entity.PersonalSourceBean;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.source.PersonalSourceActivity;
import com.dorvoria.solbenix.api.Api;

public class PersonalSourcePresenter extends XPresent<PersonalSourceActivity> {
    /**
     * 获取个人信息
     *
     */
    public void requestPostUser() {
        // The activity must be attached when this is called, because its lifecycle binding is read
        // through getV() before the request starts.
        Api.getApiService().requestPostUserSummary()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<PersonalSourceBean>>() {
                    @Override
                    public void onNext(BaseResponse<PersonalSourceBean> response) {
                        if (getV() == null) {
                            return;
                        }

                        // Reached only while the activity is still attached; the data object is
                        // passed on as returned, without a null check.
                        getV().responsePostUser(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }));

    }
}

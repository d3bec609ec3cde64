/*
 * Fetches the messages for the message home screen and hands the list to MessageV5Activity, or
 * passes the error text to the same view. The one request is bound to the view's lifecycle. getV()
 * is used while the chain is built, so the view must be attached when requestHomeMessage is
 * called.
 */
package com.dorvoria.solbenix.presenter.mine;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.mine.MessageV5Activity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.v5.MessageBean;

import java.util.List;

public class MessageV5Presenter extends XPresent<MessageV5Activity> {

    public void requestHomeMessage() {
        Api.getApiService()
            .requestHomeMessage()
            .compose(SchedulerHelper.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<MessageBean>>>() {
                @Override
                public void onNext(BaseResponse<List<MessageBean>> response) {
                    // A gone view or null response drops the result. The data list itself is
                    // passed on unchecked and may be null.
                    if (getV() == null || response == null) return;
                    getV().responseMessageHome(response.getData());
                }

                @Override
                public void onError(ApiException e) {
                    getV().showErrorView(e.getMessage());
                }
            }));
    }
}

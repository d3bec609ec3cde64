/*
 * Loads the upcoming events list from the shared Api service. The request runs on
 * SchedulerHelper's schedulers and is bound to the activity's lifecycle, and the response's data
 * list is handed straight to the view.
 */
package com.dorvoria.solbenix.presenter;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.UpcomingEventsActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.UpcomingEventsEntity;

import java.util.List;

public class UpcomingEventsPresenter extends XPresent<UpcomingEventsActivity> {


    /**
     * 请求即将开始的活动数据
     */
    public void requestUpcomingEvents() {
        Api.getApiService().requestUpcomingEvents()
                .compose(SchedulerHelper.<BaseResponse<List<UpcomingEventsEntity>>>getScheduler())
                .compose((getV()).<BaseResponse<List<UpcomingEventsEntity>>>bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<UpcomingEventsEntity>>>() {
                    // The data list is forwarded with no null or empty check, so
                    // getUpcomingEventsSucceed receives whatever the response holds.
                    @Override
                    public void onNext(BaseResponse<List<UpcomingEventsEntity>> model) {
                        (getV()).getUpcomingEventsSucceed(model.getData());
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                }));
    }
}

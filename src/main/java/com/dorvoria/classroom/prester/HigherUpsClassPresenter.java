/*
 * Presenter for the leadership list screen: it requests one page of articles from v1/article under
 * the fixed category training. It passes the page number back to the view together with either the
 * list or the error message, so the view knows which page each result belongs to.
 */
package com.dorvoria.classroom.prester;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.NetError;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.classroom.api.ClassroomApi;
import com.dorvoria.classroom.entity.HigherUpsEntity;
import com.dorvoria.classroom.ui.activity.HigherUpsClassActivity;

import java.util.List;

public class HigherUpsClassPresenter extends XPresent<HigherUpsClassActivity> {
    private ClassroomApi api = RetrofitManager.getInstance()
            .create(ClassroomApi.class);

    //获取领导力列表
    public void requestHigherUpsList(int page) {
        api.requestHigherUpsList("training"
                , "", page)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<List<HigherUpsEntity>>() {
                    @Override
                    public void onNext(List<HigherUpsEntity> higherUpsEntities) {
                        // The list is forwarded as received; no null or empty check is made here.
                        getV().getHigherUpsList(page, higherUpsEntities);
                    }

                    @Override
                    public void onError(NetError errors) {
                        getV().getHigherUpsListFail(page, errors.getMessage());
                    }
                }));

    }
}

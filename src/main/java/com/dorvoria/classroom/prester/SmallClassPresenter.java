/*
 * Requests the category list for a given type and hands it unchanged to the view's setTabData.
 * Nothing is stored on the presenter besides the API client.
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
import com.dorvoria.classroom.ui.activity.SmallClassActivity;

import java.util.List;

public class SmallClassPresenter extends XPresent<SmallClassActivity> {

    private ClassroomApi classroomApi;

    public SmallClassPresenter(){
        classroomApi = RetrofitManager.getInstance().create(ClassroomApi.class);
    }

    /**
     * 获取顶级分类列表以及对应分类下课程
     */
    public void requestCategoryList(String type){
        // type is passed straight through to the API. The chain is composed through the view's
        // bindToLifecycle, so the view must be attached when this is called.
        classroomApi.requestCategoryList(type)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<List<HigherUpsEntity>>(new OnResponseListener<List<HigherUpsEntity>>() {
                    @Override
                    public void onNext(List<HigherUpsEntity> data) {
                        //交付View绘制
                        getV().setTabData(data);
                    }

                    @Override
                    public void onError(NetError error) {

                    }
                }));
    }


}

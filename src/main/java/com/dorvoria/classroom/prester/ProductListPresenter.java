/*
 * Fetches one page of products for a category and passes it to the view with the page number that
 * was requested. getClassArray is a separate helper that wraps a single class item in a list.
 */
package com.dorvoria.classroom.prester;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.NetError;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.classroom.api.ClassroomApi;
import com.dorvoria.classroom.entity.SmallClassEntity;
import com.dorvoria.classroom.ui.activity.ProductListActivity;

import java.util.ArrayList;
import java.util.List;

public class ProductListPresenter extends XPresent<ProductListActivity> {

    private ClassroomApi classroomApi;

    public ProductListPresenter(){
        classroomApi = RetrofitManager.getInstance().create(ClassroomApi.class);
    }


    /**
     * 商品列表接口
     * @param category_id 商品所属分类id
     * @param related_category_id 关联的大分类id
     * @param page  页码
     */
    public void requestProductList(String category_id, String related_category_id, int page){
        // Arguments go to the API in the same order as this method's parameters. getV() is used to
        // build the chain, so the view must be attached when this is called.
        classroomApi.requestProductList(category_id, related_category_id, page)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<List<SmallClassEntity>>(new OnResponseListener<List<SmallClassEntity>>() {
                    @Override
                    public void onNext(List<SmallClassEntity> data) {
                        // page is the value captured when the request was made, so each response
                        // is reported with the page that produced it, even if another request was
                        // issued in the meantime.
                        getV().setViewData(page, data);
                    }

                    @Override
                    public void onError(NetError error) {

                    }
                }));
    }

    /**
     * 将单个课程包装为列表
     */
    public List<SmallClassEntity> getClassArray(SmallClassEntity entity){
        // Returns a new one-element list on each call.
        List<SmallClassEntity> classArray = new ArrayList<>();
        classArray.add(entity);
        return classArray;
    }
}

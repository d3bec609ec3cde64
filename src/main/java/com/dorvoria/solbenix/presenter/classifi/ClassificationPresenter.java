/*
 * Loads the product category list for the classification screen. It also offers two helpers on
 * that list: marking one entry as selected and collecting entry names into a title array.
 */
package com.dorvoria.solbenix.presenter.classifi;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.ClassIfiResponse;
import com.dorvoria.solbenix.fragment.main.ClassificationFragment;

import java.util.List;

public class ClassificationPresenter extends XPresent<ClassificationFragment> {

    //获取商品类型列表
    public void requestProductCategories() {
        Api.getApiService().requestProductCategories()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<ClassIfiResponse>>>() {
                    @Override
                    public void onNext(BaseResponse<List<ClassIfiResponse>> response) {
                        getV().getCategorySucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        // On failure the view gets no message text; this showErrorView takes no
                        // arguments.
                        getV().showErrorView();
                    }
                }));
    }

    /**
     * 设置当前列表为选定
     */
    public void setSelectItem(List<ClassIfiResponse> list, int position) {
        // Exactly one entry ends up selected when position is in range. An out-of-range position
        // clears every entry, and a null list throws.
        for (int i = 0; i < list.size(); i++) {
            ClassIfiResponse response = list.get(i);

            if (i == position) {
                response.setSelect(true);
            } else {
                response.setSelect(false);
            }
        }
    }

    public String[] getTitleArray(List<ClassIfiResponse> list) {
        if (list == null) {
            return null;
        }
        // Titles keep list order, so title[i] matches list.get(i). A null list gives null, and an
        // empty list gives an empty array.
        String[] title = new String[list.size()];
        for (int i = 0, size = title.length; i < size; i++) {
            ClassIfiResponse bean = list.get(i);
            title[i] = bean.getName();
        }
        return title;
    }

}

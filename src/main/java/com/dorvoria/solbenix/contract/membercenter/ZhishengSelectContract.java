package com.dorvoria.solbenix.contract.membercenter;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.entity.goods.GoodsDetailsReponse;
import java.util.HashMap;
import com.dorvoria.solbenix.entity.classifi.ClassIfiResponse;
import com.dorvoria.solbenix.entity.classifi.YoubianResponse;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface ZhishengSelectContract {

    interface View extends BaseView {
        default void getProductCategoriesResult(List<com.dorvoria.solbenix.entity.ClassIfiResponse> data) {}

        default void getProductListResult(List<com.dorvoria.solbenix.entity.GoodsEntity> data) {}

        void getUserProductsDetail(GoodsDetailsReponse data);

        void getClassifiShangResult(String[] label);

        void getClassifiInfoResult(List<ClassIfiResponse> data);

        void getRightDataResult(List<YoubianResponse> data);

        void setMsg(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestProductCategories(boolean isShowProgress, boolean isShowEmptyError);

        public abstract void requestProductList(Map<String, Object> params, boolean isShowProgress, boolean isShowEmptyError);

        public abstract void getUserProductsDetail(String productId, boolean isShowProgress, boolean isShowEmptyError);

        public abstract void getClassifiShangInfo(HashMap<String, String> params, boolean isShowProgress, boolean isCancelable);

        public abstract void getClassifiInfo(HashMap<String, String> params, boolean isShowProgress, boolean isCancelable);

        public abstract void getRightData(HashMap<String, String> params, boolean isShowProgress, boolean isCancelable);
    }
}

/*
 * Contract of the product-selection screen. This presenter loads the category labels, the
 * categories and the right data list itself through ZhishengSelectModel, passes each result to its
 * View callback and shows each failure through setMsg. Categories, the product list and the user
 * product detail are left to subclasses. The View's default methods let screens implement only the
 * callbacks they use.
 */
package com.dorvoria.solbenix.contract.membercenter;

import android.content.Context;

import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.entity.goods.GoodsDetailsReponse;
import java.util.HashMap;
import com.dorvoria.solbenix.entity.classifi.ClassIfiResponse;
import com.dorvoria.solbenix.entity.classifi.YoubianResponse;
import com.dorvoria.solbenix.model.membercenter.ZhishengSelectModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;
import com.dorvoria.solbenix.utils.ExceptionHandle;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface ZhishengSelectContract {

    interface View extends BaseView {
        default void getProductCategoriesResult(List<com.dorvoria.solbenix.entity.ClassIfiResponse> data) {}

        default void getProductListResult(List<com.dorvoria.solbenix.entity.GoodsEntity> data) {}

        void getUserProductsDetail(GoodsDetailsReponse data);

        /** The presenter's merged detail (the goods with the user's skus), read as the screen's entity. */
        default void getUserProductsDetail(GoodsDetailsEntity data) {
            // Converts by a Gson round trip: the entity is written to JSON and read back as
            // GoodsDetailsReponse, so fields match by JSON name and any field without a
            // counterpart is dropped.
            getUserProductsDetail(new Gson().fromJson(new Gson().toJson(data), GoodsDetailsReponse.class));
        }

        void getClassifiShangResult(String[] label);

        void getClassifiInfoResult(List<ClassIfiResponse> data);

        void getRightDataResult(List<YoubianResponse> data);

        void setMsg(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    /** The category labels, categories and goods lists go through ZhishengSelectModel, the screen being the context. */
    abstract class Presenter extends BasePresenter<View> {
        /**
         * One model per presenter instance, shared by the three loaders below.
         */
        private final ZhishengSelectModel model = new ZhishengSelectModel();

        public abstract void requestProductCategories(boolean isShowProgress, boolean isShowEmptyError);

        public abstract void requestProductList(Map<String, Object> params, boolean isShowProgress, boolean isShowEmptyError);

        public abstract void getUserProductsDetail(String productId, boolean isShowProgress, boolean isShowEmptyError);

        public void getClassifiShangInfo(HashMap<String, String> params, boolean isShowProgress, boolean isCancelable) {
            // The view is cast to Context, so it must be one, such as an Activity-based screen.
            // The presenter must also be attached, since getView().bindLifecycle() is called right
            // away and would fail on a null view.
            model.getClassifiShangInfo((Context) getView(), params, isShowProgress, isCancelable, getView().bindLifecycle(), new Listener<String[]>() {
                @Override
                public void onNext(String[] label) {
                    // The answer may come after detachView, so the view is checked again before
                    // use.
                    if (getView() != null) getView().getClassifiShangResult(label);
                }
            });
        }

        public void getClassifiInfo(HashMap<String, String> params, boolean isShowProgress, boolean isCancelable) {
            model.getClassifInfo((Context) getView(), params, isShowProgress, isCancelable, getView().bindLifecycle(), new Listener<List<ClassIfiResponse>>() {
                @Override
                public void onNext(List<ClassIfiResponse> data) {
                    if (getView() != null) getView().getClassifiInfoResult(data);
                }
            });
        }

        public void getRightData(HashMap<String, String> params, boolean isShowProgress, boolean isCancelable) {
            model.getRightData((Context) getView(), params, isShowProgress, isCancelable, getView().bindLifecycle(), new Listener<List<YoubianResponse>>() {
                @Override
                public void onNext(List<YoubianResponse> data) {
                    if (getView() != null) getView().getRightDataResult(data);
                }
            });
        }

        /**
         * Shared error handling for the three loaders: the error's message goes to setMsg while a
         * view is still attached, so subclasses write only onNext. As an inner class, it reads the
         * presenter's current view.
         */
        private abstract class Listener<T> implements ObserverResponseListener<T> {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (getView() != null) getView().setMsg(throwable.message);
            }
        }
    }
}

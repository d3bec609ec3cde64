/*
 * Pairs a presenter and a view for the classification screen. The Presenter, tied to View through
 * BasePresenter, starts requests for classify data, right-hand data, commodity details and cart
 * additions, most taking show-dialog and cancelable flags. The View gets each result as an
 * already-unwrapped entity or list. bindLifecycle supplies a transformer the presenter can compose
 * onto its observables.
 */
package com.dorvoria.solbenix.contract.classifi;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.entity.classifi.ClassIfiResponse;
import com.dorvoria.solbenix.entity.classifi.YoubianResponse;
import com.dorvoria.solbenix.entity.goods.GoodsDetailsReponse;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类
 *
 *
 */
public interface ClassifiConstract {
    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestClassifyData(boolean showDialog, boolean cancelable);
        public abstract void getRightData(HashMap<String, String> dataMap, boolean b, boolean cancelable);
        public abstract void getCommodityDetailsInfo(String id, boolean b, boolean cancelable);
        public abstract void addGouwuche(Map<String, String> requestBodyMap, boolean b, boolean cancelable);
        /**
         * Unlike the other presenter methods, this one answers synchronously with a boolean
         * instead of reporting through the View.
         */
        public abstract boolean isLimit(String goods_id, String token);
    }

    interface View extends BaseView {
        /**
         * Takes an Object rather than a String, unlike setMsg in the classroom contracts.
         */
        void setMsg(Object msg);
        <T> ObservableTransformer<T, T> bindLifecycle();
        void getClassifiInfoResult(List<ClassIfiResponse> list);
        void getRightDataResult(List<YoubianResponse> list);
        void getCommodityDetailsInfoResult(GoodsDetailsReponse data);
        void addGouwucheResult(Object data);
    }
}

/*
 * Pairs the keyword-search screen with its presenter: the presenter takes query params and dialog
 * flags, answers with a product list or setMsg, and maps a sort position to a key.
 */
package com.dorvoria.solbenix.contract;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.entity.classifi.YoubianResponse;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface SearchResultContract {

    interface View extends BaseView {
        void getProductByKeywords(List<YoubianResponse> response);

        void setMsg(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getProductByKeywords(HashMap<String, String> params, boolean isShowLoading, boolean isCancelable);

        /**
         * Synchronous lookup; no request is made.
         */
        public abstract String getSortKey(int position);
    }
}

/*
 * Contract of the balance-detail screen: a single presenter request with params and show and
 * cancel flags, answered by getBanaceDetailResult with a list of rows; the View has no message
 * callback.
 */
package com.dorvoria.solbenix.contract.membercenter;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.entity.mine.cashin.BanaceDetailsResponse;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface MemberBalanceDetailContract {

    interface View extends BaseView {
        void getBanaceDetailResult(List<BanaceDetailsResponse> list);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getBanaceDetail(HashMap<String, String> params, boolean isShow, boolean isCancel);
    }
}

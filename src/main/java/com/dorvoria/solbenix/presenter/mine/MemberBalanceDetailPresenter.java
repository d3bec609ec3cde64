/*
 * Loads the member balance detail list. getBanaceDetail passes the parameters, the stored Context
 * and the view's lifecycle transformer to MemberBanaceDetailModel, then hands the result to the
 * view or toasts the failure message.
 */
package com.dorvoria.solbenix.presenter.mine;

import android.content.Context;

import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.contract.membercenter.MemberBalanceDetailContract;
import com.dorvoria.solbenix.model.mine.MemberBanaceDetailModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;
import com.dorvoria.solbenix.utils.ExceptionHandle;

import java.util.HashMap;
import java.util.List;

public class MemberBalanceDetailPresenter extends MemberBalanceDetailContract.Presenter {

    MemberBanaceDetailModel model = new MemberBanaceDetailModel();
    Context context;

    public MemberBalanceDetailPresenter(Context context) {
        this.context=context;
    }


    @Override
    public void getBanaceDetail(HashMap<String, String> params, boolean isShow, boolean isCancel) {
        // The view must be attached when this runs, as bindLifecycle is read from it immediately.
        model.getBanaceDetail(context,params, isShow, isCancel,
                getView().bindLifecycle(),
                new ObserverResponseListener() {

                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // Unchecked cast to a raw List; a response of another type throws
                            // here.
                            getView().getBanaceDetailResult((List) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        if (getView() != null) {
                            ToastUtils.showShortToast(throwable.message);
                        }
                    }
                });
    }
}

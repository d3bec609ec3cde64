/*
 * Loads the user's own info through PersonInfoModel, using the context given at construction and
 * the view's lifecycle binding. It hands the raw response to the view and shows failures as a
 * toast.
 */
package com.dorvoria.solbenix.presenter.mine;

import android.content.Context;

import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.contract.mine.PersonInfoContract;
import com.dorvoria.solbenix.model.mine.PersonInfoModel;

import java.util.HashMap;

public class PersonInfoPresenter extends PersonInfoContract.Presenter{

    PersonInfoModel model = new PersonInfoModel();

    Context context;

    public  PersonInfoPresenter(Context context){
        this.context = context;
    }

    @Override
    public void getMineInfo(HashMap<String, String> map, boolean isShow, boolean isClickCancel) {
        // getView() is used at once for bindLifecycle, so the view must be attached when this is
        // called. The callbacks check again because the view may detach before the reply arrives.
        model.getMineInfo(context, map, isShow,isClickCancel,getView().bindLifecycle(), new OnResponseListener() {
            @Override
            public void onNext(Object data) {
                if ( getView() != null){
                    // The listener is raw, so the data is cast to BaseResponse. The response code
                    // is not checked here.
                    getView().getMineInfoResult((BaseResponse) data);
                }
            }
            @Override
            public void onError(ApiException e) {
                if ( getView() != null){
                    // Errors go to a toast, not to the view.
                    ToastUtils.showShortToast(e.getMessage());
                }
            }
        });
    }
}

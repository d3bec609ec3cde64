/*
 * Fetches and deletes MyShoucang entries through MyShoucangModel and hands the results to the
 * MyShoucangContract view. Each call passes the view's bindLifecycle() to the model, so the view
 * must be attached when the call starts. Each callback returns early if getView() is null by the
 * time a reply arrives, so late replies after the view detaches are dropped.
 */
package com.dorvoria.solbenix.presenter.mine;

import android.content.Context;

import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.contract.mine.MyShoucangContract;
import com.dorvoria.solbenix.entity.mine.MyShoucangResponse;
import com.dorvoria.solbenix.model.mine.MyShoucangModel;

import java.util.HashMap;
import java.util.List;

/**
 * 我的收藏
 *
 */

public class MyShoucangPresenter extends MyShoucangContract.Presenter {
    MyShoucangModel model = new MyShoucangModel();
    Context context;
    public MyShoucangPresenter(Context context){
        this.context = context;
    }
    @Override
    public void getMyShoucang(HashMap<String,String> params, boolean isShowDialog, boolean cancelable) {
        model.getMyShoucang(context, params, isShowDialog, cancelable, getView().bindLifecycle(),
                new OnResponseListener<BaseResponse<List<MyShoucangResponse>>>() {
                    @Override
                    public void onNext(BaseResponse<List<MyShoucangResponse>> listBaseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // Only a code of exactly "0000" delivers the list; any other code, null
                        // included, shows the reply's message instead.
                        if ("0000".equals(listBaseResponse.getCode())) {
                            getView().getMyShoucangResult(listBaseResponse.getData());
                        } else {
                            getView().setMsg(listBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() == null) {
                            return;
                        }
                        // An ApiException with error code 200 is passed on as a null result, so
                        // getMyShoucangResult must accept null; any other error only shows a
                        // toast.
                        if (e.getErrorCode()==200)
                            getView().getMyShoucangResult(null);
                        else
                            ToastUtils.showShortToast(e.getMessage());
                    }
                });
    }

    @Override
    public void deleteMyShoucang(final int op, String shoucang_id, boolean isShowDialog, boolean cancelable) {

        // The raw listener never reads the reply, so any onNext counts as a successful delete, and
        // op is handed back unchanged to deleteMyShoucangResult.
        model.deleteMyShoucang(context, shoucang_id, isShowDialog, cancelable, getView().bindLifecycle(), new OnResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() == null) {
                    return;
                }
                getView().deleteMyShoucangResult(op);
            }

            @Override
            public void onError(ApiException e) {
                if (getView() == null) {
                    return;
                }
                ToastUtils.showShortToast(e.getMessage());
            }
        });
    }
}

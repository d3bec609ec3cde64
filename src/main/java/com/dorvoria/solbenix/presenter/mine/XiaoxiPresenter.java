/*
 * Fetches the message list and updates messages through XiaoxiModel, giving each call the stored
 * Context, its parameters and the view's lifecycle transformer. Successes reach getMessagesResult
 * or updateMessagesResult, and failures show as a toast. A view must be attached when a method is
 * called, since bindLifecycle is read from it at once.
 */
package com.dorvoria.solbenix.presenter.mine;

import android.content.Context;

import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.contract.mine.XiaoxiContract;
import com.dorvoria.solbenix.model.mine.XiaoxiModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;
import com.dorvoria.solbenix.utils.ExceptionHandle;

import java.util.HashMap;
import java.util.List;

public class XiaoxiPresenter extends XiaoxiContract.Presenter {

    XiaoxiModel model = new XiaoxiModel();
    /**
     * Final, so every request made by this presenter uses the Context given at construction.
     */
    private final Context context;

    public XiaoxiPresenter(Context context) {
        this.context=context;
    }

    @Override
    public void getMessages(HashMap<String, String> params, boolean isShow, boolean isCancel) {
        model.getMessages(context,params, isShow, isCancel,
                getView().bindLifecycle(),
                new ObserverResponseListener() {

                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // Unchecked cast to a raw List of whatever the model emits.
                            getView().getMessagesResult((List) o);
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

    @Override
    public void updateMessages(HashMap<String, String> params, boolean isShow, boolean isCancel) {
        model.updateMessages(context,params, isShow, isCancel,
                getView().bindLifecycle(),
                new ObserverResponseListener() {

                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // The update response is forwarded as an untyped object, leaving its
                            // interpretation to the view.
                            getView().updateMessagesResult(o);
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

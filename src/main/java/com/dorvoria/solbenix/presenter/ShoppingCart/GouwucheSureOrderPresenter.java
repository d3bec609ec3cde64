/*
 * Passes each order-related request to GouwucheSureOrderModel, along with the two loading flags
 * and the view's lifecycle transformer, then hands a successful reply to the matching view
 * callback. The presenter keeps no request state. All calls share the context and one model
 * instance. Each method calls getView() as soon as it is invoked, so a view must be attached
 * first; each reply checks the view again because it may be gone by then. On error the message is
 * toasted at most, and no view callback runs.
 */
package com.dorvoria.solbenix.presenter.ShoppingCart;

import android.content.Context;

import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.contract.ShoppingCart.GouwucheSureOrderConstract;
import com.dorvoria.solbenix.entity.goods.YunfeiBean;
import com.dorvoria.solbenix.model.ShoppingCart.GouwucheSureOrderModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;
import com.dorvoria.solbenix.utils.ExceptionHandle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GouwucheSureOrderPresenter extends GouwucheSureOrderConstract.Presenter {
    /**
     * The context is only passed on to the model with each request; this class never uses it
     * directly.
     */
    private final Context context;
    /**
     * A single model instance is created per presenter and reused by all eight request methods.
     */
    private final GouwucheSureOrderModel model = new GouwucheSureOrderModel();

    public GouwucheSureOrderPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getShoppingCartInfo(HashMap<String, String> params, boolean isShowLoading, boolean isCancelable) {
        // The reply comes back as a raw List, so the view must decide what its elements are.
        model.getShoppingCartInfo(context, params, isShowLoading, isCancelable, getView().bindLifecycle(),
                new ObserverResponseListener<List>() {
                    @Override
                    public void onNext(List response) {
                        if (getView() != null) {
                            getView().getShoppingCartInfoResult(response);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        if (getView() != null) {
                            // On failure the view gets no callback; the server message is only
                            // shown as a toast.
                            ToastUtils.showShortToast(throwable.message);
                        }
                    }
                });
    }

    @Override
    public void getZitiAddress(HashMap<String, String> params, boolean isShowLoading, boolean isCancelable) {
        // Works like the cart request: a raw List goes to its own view callback, and failures are
        // only toasted.
        model.getZitiAddress(context, params, isShowLoading, isCancelable, getView().bindLifecycle(),
                new ObserverResponseListener<List>() {
                    @Override
                    public void onNext(List response) {
                        if (getView() != null) {
                            getView().getZitiAddressResult(response);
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
    public void getExpressFee(HashMap<String, Object> params, boolean isShowLoading, boolean isCancelable) {
        // Unlike the other requests here, this params map holds Object values, so it can carry
        // entries that are not strings.
        model.getExpressFee(context, params, isShowLoading, isCancelable, getView().bindLifecycle(),
                new ObserverResponseListener<YunfeiBean>() {
                    @Override
                    public void onNext(YunfeiBean response) {
                        if (getView() != null) {
                            getView().onExpressFeeResult(response);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable error) {
                        if (getView() != null) {
                            ToastUtils.showShortToast(error.message);
                        }
                    }
                });
    }

    @Override
    public void estimatedOrderAmount(HashMap<String, String> params, boolean isShowLoading, boolean isCancelable) {
        // The raw HashMap cast hands the same String map to the model unchanged; no element types
        // are checked at runtime.
        model.estimatedOrderAmount(context, (HashMap) params, isShowLoading, isCancelable, getView().bindLifecycle(),
                new ObserverResponseListener<Map>() {
                    @Override
                    public void onNext(Map response) {
                        if (getView() != null) {
                            // The estimate is passed on as an untyped Map, so any key lookups and
                            // casts happen in the view.
                            getView().onEstimatedOrderAmount(response);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable error) {
                        if (getView() != null) {
                            ToastUtils.showShortToast(error.message);
                        }
                    }
                });
    }

    @Override
    public void updateInvites(String id, boolean isShowLoading, boolean isCancelable) {
        // Only the id is sent here, with no params map, and the reply is passed on as a plain
        // Object.
        model.updateInvites(context, id, isShowLoading, isCancelable, getView().bindLifecycle(),
                new ObserverResponseListener<Object>() {
                    @Override
                    public void onNext(Object response) {
                        if (getView() != null) {
                            getView().updateInvitesResult(response);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable error) {
                        if (getView() != null) {
                            ToastUtils.showShortToast(error.message);
                        }
                    }
                });
    }

    @Override
    public void getMineInfo(HashMap<String, String> params, boolean isShowLoading, boolean isCancelable) {
        // Both this call and getMemberCenterInfoEdit return a UserProfileEntity, but each goes to
        // its own callback, so the view can tell which request answered.
        model.getMineInfo(context, params, isShowLoading, isCancelable, getView().bindLifecycle(),
                new ObserverResponseListener<UserProfileEntity>() {
                    @Override
                    public void onNext(UserProfileEntity response) {
                        if (getView() != null) {
                            getView().getMineInfoResult(response);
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
    public void getAllAddress(HashMap<String, String> params, boolean isShowLoading, boolean isCancelable) {
        // This also returns a raw List; the view receives it without any filtering or conversion
        // here.
        model.getAllAddress(context, params, isShowLoading, isCancelable, getView().bindLifecycle(),
                new ObserverResponseListener<List>() {
                    @Override
                    public void onNext(List response) {
                        if (getView() != null) {
                            getView().getAllAddressResult(response);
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
    public void getMemberCenterInfoEdit(HashMap<String, String> params, boolean isShowLoading, boolean isCancelable) {
        model.getMemberCenterInfoEdit(context, params, isShowLoading, isCancelable, getView().bindLifecycle(),
                new ObserverResponseListener<UserProfileEntity>() {
                    @Override
                    public void onNext(UserProfileEntity response) {
                        if (getView() != null) {
                            getView().getMemberCenterInfoEditResult(response);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Any code other than 422, including zero or negative values, is still
                        // toasted, and no error code leads to a view callback.
                        if (getView() != null) {
                            // 422 is not shown to the user
                            if (throwable.code != 422) {
                                ToastUtils.showShortToast(throwable.message);
                            }
                        }
                    }
                });
    }
}

/*
 * Builds a combined category list from two parallel API calls and sends three other requests to
 * ClassifModel, passing each reply to a matching view callback. requestClassifyData skips the
 * model and calls Api directly. It runs the zipped calls on a new thread and delivers the result
 * on the main thread through a ProgressObserver. isLimit is a plain string check that makes no
 * network call. Each request calls getView() as it starts, and every reply checks it again before
 * use.
 */
package com.dorvoria.solbenix.presenter.classifi;

import android.content.Context;

import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.contract.classifi.ClassifiConstract;
import com.dorvoria.solbenix.entity.classifi.ClassIfiResponse;
import com.dorvoria.solbenix.entity.classifi.YoubianResponse;
import com.dorvoria.solbenix.entity.goods.GoodsDetailsReponse;
import com.dorvoria.solbenix.model.classifi.ClassifModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;
import com.dorvoria.solbenix.progress.ProgressObserver;
import com.dorvoria.solbenix.utils.ExceptionHandle;
import com.dorvoria.solbenix.utils.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifiPresenter extends ClassifiConstract.Presenter {
    private final Context context;
    private final ClassifModel model = new ClassifModel();

    public ClassifiPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void requestClassifyData(boolean isShowLoading, boolean isCancelable) {
        Observable<String[]> classifiShang = Api.getApiService().getClassifiShang();
        Observable<List<ClassIfiResponse>> classifInfo = Api.getApiService().getClassifInfo();
        // zip waits for one value from each call and emits a single merged list. If either call
        // fails, the merged stream fails and onError runs, so the view never gets a partial list.
        Observable.zip(classifiShang, classifInfo, new BiFunction<String[], List<ClassIfiResponse>, List<ClassIfiResponse>>() {
            @Override
            public List<ClassIfiResponse> apply(String[] s, List<ClassIfiResponse> classifi) throws Throwable {
                // The string entries come first and the server items follow. For example, s =
                // ["A", "B"] plus three server items gives five items, where the first two have
                // label and name "A" and "B".
                List<ClassIfiResponse> classify = createClassifyList(s);
                // If the server list is null, only the string entries remain. Since
                // createClassifyList always returns a list, the result is never null.
                if (classifi != null) {
                    classify.addAll(classifi);
                }
                return classify;
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new ProgressObserver<List<ClassIfiResponse>>(context, new ObserverResponseListener<List<ClassIfiResponse>>() {
                    @Override
                    public void onNext(List<ClassIfiResponse> response) {
                        if (getView() != null) {
                            getView().getClassifiInfoResult(response);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        if (getView() != null) {
                            ToastUtils.showShortToast(throwable.message);
                        }
                    }
                }, isShowLoading, isCancelable));
    }

    @Override
    public void getRightData(HashMap<String, String> params, boolean isShowLoading, boolean isCancelable) {
        model.getRightData(context, params, isShowLoading, isCancelable, getView().bindLifecycle(),
                new ObserverResponseListener<List<YoubianResponse>>() {
                    @Override
                    public void onNext(List<YoubianResponse> response) {
                        if (getView() != null) {
                            getView().getRightDataResult(response);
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
    public void addGouwuche(Map<String, String> params, boolean isShowLoading, boolean isCancelable) {
        // Unlike the other requests, this one accepts any Map, not just a HashMap.
        model.addGouwuche(context, params, isShowLoading, isCancelable, getView().bindLifecycle(),
                new ObserverResponseListener<Object>() {
                    @Override
                    public void onNext(Object response) {
                        if (getView() != null) {
                            getView().addGouwucheResult(response);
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
    public void getCommodityDetailsInfo(String id, boolean isShowLoading, boolean isCancelable) {
        model.getCommodityDetailsInfo(context, id, isShowLoading, isCancelable, getView().bindLifecycle(),
                new ObserverResponseListener<GoodsDetailsReponse>() {
                    @Override
                    public void onNext(GoodsDetailsReponse response) {
                        if (getView() != null) {
                            getView().getCommodityDetailsInfoResult(response);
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
    public boolean isLimit(String sortLimit, String province) {
        // The result starts as false, so anything StringUtils.isEmpty treats as empty never counts
        // as a limit. For example, with sortLimit "Hebei,Shanxi", province "Shanxi" gives false
        // and "Hunan" gives true. The match is a plain substring test, so an empty province always
        // gives false. When sortLimit is not empty, province must not be null, because
        // String.contains throws NullPointerException on null.
        boolean isLimit = false;
        if (!StringUtils.isEmpty(sortLimit)) {
            isLimit = !sortLimit.contains(province);//如果包含省份 不显示限购
        }
        return isLimit;
    }


    /**
     * Wraps each string in its own ClassIfiResponse, using it as both label and name. Order and
     * duplicates are kept as they are.
     */
    private List<ClassIfiResponse> createClassifyList(String[] strings) {
        List<ClassIfiResponse> list = new ArrayList<>();
        if (strings != null) {
            for (int i = 0; i < strings.length; i++) {
                ClassIfiResponse response = new ClassIfiResponse();
                response.setLabel(strings[i]);
                response.setName(strings[i]);
                list.add(response);
            }
        }
        return list;
    }
}

/*
 * Runs each request of the older model layer on the io scheduler and delivers it on the main
 * thread through a progress observer. The short overloads pass no transformer, no dialog and not
 * cancelable to the full ones. The ObserverResponseListener path also screens envelopes through
 * check before scheduling.
 */
package com.dorvoria.solbenix.base;

import android.content.Context;

import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.HttpCodeHandler;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.solbenix.progress.ObserverResponseListener;
import com.dorvoria.solbenix.progress.ProgressObserver;
import com.dorvoria.solbenix.utils.ExceptionHandle;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Subscribes a request on the io pool with results on the main thread (after the optional
 * transformer). OnResponseListener callers get the baselibs ProgressObserver; ObserverResponseListener
 * callers get the older ProgressObserver and the envelope's data, a failed envelope reaching it as
 * the status error that observer handles (401/403 as they are, other codes as 422 with the body
 * {"code","message"}).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class BaseApi {

    public static void subscribe(Context context, Observable observable, OnResponseListener listener) {
        subscribe(context, observable, listener, null, false, false);
    }

    public static void subscribe(Context context, Observable observable, OnResponseListener listener,
                                 ObservableTransformer transformer, boolean isDialog, boolean cancelable) {
        schedule(observable, transformer).subscribe(new com.dorvoria.baselibs.http.ProgressObserver(context, listener, isDialog, cancelable));
    }

    public static void subscribe(Context context, Observable observable, ObserverResponseListener listener) {
        subscribe(context, observable, listener, null, false, false);
    }

    public static void subscribe(Context context, Observable observable, ObserverResponseListener listener,
                                 ObservableTransformer transformer, boolean isDialog, boolean cancelable) {
        // The envelope check runs upstream, before the transformer and observeOn, so a failed
        // envelope ends the stream as an error rather than reaching onNext.
        Observable checked = ((Observable<Object>) observable).flatMap(BaseApi::check);
        schedule(checked, transformer).subscribe(new ProgressObserver<Object>(context, new ObserverResponseListener<Object>() {
            @Override
            public void onNext(Object o) {
                // Only successful envelopes get this far, so the listener sees just their data;
                // values that are not a BaseResponse pass through unchanged.
                listener.onNext(o instanceof BaseResponse ? ((BaseResponse) o).getData() : o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                listener.onError(throwable);
            }
        }, isDialog, cancelable));
    }

    // Success is a code of "0000" or "200". For example, code "500" with message "busy" becomes
    // status 422 with body {"code":"500","message":"busy"}, while "403" keeps status 403. A null
    // code matches neither test and also ends as 422; parseInt runs only on "401" or "403", so it
    // cannot throw.
    private static Observable<Object> check(Object o) {
        if (!(o instanceof BaseResponse)) return Observable.just(o);
        BaseResponse response = (BaseResponse) o;
        String code = response.getCode();
        if ("0000".equals(code) || "200".equals(code)) return Observable.just(o);
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", response.getMessage());
        int status = "401".equals(code) || "403".equals(code) ? Integer.parseInt(code) : 422;
        return Observable.error(new HttpCodeHandler.HttpCodeInterceptException(status, body.toString()));
    }

    private static Observable schedule(Observable observable, ObservableTransformer transformer) {
        // The transformer is composed before subscribeOn and observeOn, so it wraps the raw
        // upstream and the main-thread hop comes after it.
        if (transformer != null) observable = observable.compose(transformer);
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}

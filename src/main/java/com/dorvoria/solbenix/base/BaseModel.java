/*
 * Gives the older models one place to start requests. Two subscribe overloads hand everything to
 * BaseApi, so the ObserverResponseListener one gets its envelope check and data unwrapping. The
 * third schedules the request itself so the loading dialog can show a message, and it skips that
 * check.
 */
package com.dorvoria.solbenix.base;

import android.content.Context;

import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.solbenix.progress.ObserverResponseListener;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Model of the older MVP generation: requests go through BaseApi.
 */
@SuppressWarnings("rawtypes")
public class BaseModel {

    protected void subscribe(Context context, Observable observable, ObserverResponseListener listener,
                             ObservableTransformer transformer, boolean isDialog, boolean cancelable) {
        BaseApi.subscribe(context, observable, listener, transformer, isDialog, cancelable);
    }

    protected void subscribe(Context context, Observable observable, OnResponseListener listener,
                             ObservableTransformer transformer, boolean isDialog, boolean cancelable) {
        BaseApi.subscribe(context, observable, listener, transformer, isDialog, cancelable);
    }

    /** As above, the loading dialog showing message. */
    @SuppressWarnings("unchecked")
    protected void subscribe(Context context, Observable observable, OnResponseListener listener,
                             ObservableTransformer transformer, boolean isDialog, boolean cancelable, String message) {
        // Same order as BaseApi's scheduling: transformer first, then io subscription and
        // main-thread delivery; the message reaches the baselibs ProgressObserver only through
        // this overload, since BaseApi takes none.
        if (transformer != null) observable = observable.compose(transformer);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, listener, isDialog, cancelable, message));
    }
}

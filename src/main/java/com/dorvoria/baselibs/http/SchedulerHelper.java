package com.dorvoria.baselibs.http;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SchedulerHelper {
    /** Work on the io pool, results on the main thread. */
    public static <T> ObservableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Work on a new thread, results on the main thread. */
    public static <T> ObservableTransformer<T, T> getNewScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }
}

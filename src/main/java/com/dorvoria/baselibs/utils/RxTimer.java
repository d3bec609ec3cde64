package com.dorvoria.baselibs.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Timers on the main thread; cancel() stops the running one.
 */
public class RxTimer {

    private Disposable disposable;

    public interface IRxNext {
        void doNext(long number);
    }

    /** Once after milliseconds. */
    public void timer(long milliseconds, IRxNext next) {
        start(Observable.timer(milliseconds, TimeUnit.MILLISECONDS), next);
    }

    /** Every milliseconds, with the tick count 0, 1, 2 ... */
    public void interval(long milliseconds, IRxNext next) {
        start(Observable.interval(milliseconds, TimeUnit.MILLISECONDS), next);
    }

    /** A countdown, one value a second from count down to 1, the first at once. */
    public void intervalRange(long count, IRxNext next) {
        start(Observable.intervalRange(0, count, 0, 1, TimeUnit.SECONDS).map(i -> count - i), next);
    }

    private void start(Observable<Long> observable, IRxNext next) {
        cancel();
        disposable = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(next::doNext);
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}

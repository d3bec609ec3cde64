/*
 * The only thread choice for subscribers; getScheduler returns the Android main-thread scheduler
 * that RxBus observes on.
 */
package com.dorvoria.baselibs.bus.thread;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

public enum EventThread {
    MAIN_THREAD;

    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}

/*
 * Process-wide event bus: one serialized PublishSubject carries every posted object, toObservable
 * filters it by class, and register scans a target's class chain for annotated one-argument
 * methods, subscribing each to the stream of its parameter type. The subscriptions are kept per
 * target in a map so unregister can dispose them together. Posts made before a subscription are
 * not replayed to it.
 */
package com.dorvoria.baselibs.bus;

import com.dorvoria.baselibs.bus.annotation.Subscribe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * Event bus on an Rx subject: post() reaches every registered @Subscribe method whose parameter
 * type matches the event, on the thread its annotation names, and every toObservable() stream.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * toSerialized lets post be called from several threads at once without breaking the subject's
     * ordering rules.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    /**
     * Keyed by the target object itself; registering the same target again replaces and disposes
     * its earlier set.
     */
    private final Map<Object, CompositeDisposable> subscribers = new ConcurrentHashMap<>();

    public static RxBus get() {
        return INSTANCE;
    }

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        // ofType also passes subclasses of the type, so a subscriber taking Object receives every
        // event.
        return bus.ofType(type);
    }

    public void register(Object target) {
        CompositeDisposable disposables = new CompositeDisposable();
        // Walks up to but excluding Object, so annotated methods declared in base classes are
        // subscribed too.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                // Methods without the annotation or with other than one parameter are skipped
                // without error.
                if (subscribe == null || method.getParameterTypes().length != 1) continue;
                method.setAccessible(true);
                disposables.add(toObservable(method.getParameterTypes()[0])
                        .observeOn(subscribe.thread().getScheduler())
                        .subscribe(event -> {
                            try {
                                method.invoke(target, event);
                            } catch (InvocationTargetException e) {
                                // The handler's own exception becomes the cause; thrown inside
                                // onNext, it ends that method's subscription.
                                throw new RuntimeException("Could not dispatch event " + event.getClass() + " to " + method, e.getCause());
                            }
                        }));
            }
        }
        // Storing the new set before disposing the old one leaves exactly one live subscription
        // per method after a repeated register.
        CompositeDisposable old = subscribers.put(target, disposables);
        if (old != null) old.dispose();
    }

    public void unregister(Object target) {
        CompositeDisposable disposables = subscribers.remove(target);
        if (disposables != null) disposables.dispose();
    }
}

package com.dorvoria.solbenix.base;

/**
 * Presenter of the older MVP generation: holds its view while attached; getView() is null after detach.
 */
public abstract class BasePresenter<V> {
    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}

package com.dorvoria.baselibs.base;

import java.lang.ref.WeakReference;

/**
 * Presenter base: holds its view weakly; getV() is null once the view is detached.
 */
public class XPresent<V> {
    private WeakReference<V> v;

    public void attachV(V view) {
        v = new WeakReference<>(view);
    }

    public void detachV() {
        if (v != null) v.clear();
        v = null;
    }

    protected V getV() {
        return v == null ? null : v.get();
    }
}

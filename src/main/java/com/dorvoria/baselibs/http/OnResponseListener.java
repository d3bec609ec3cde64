package com.dorvoria.baselibs.http;

/**
 * Failures always arrive as ApiException. A 401 or 403 reaches neither method.
 */
public interface OnResponseListener<T> {

    void onNext(T t);

    default void onError(ApiException e) {
        onError(new NetError(e.getMessage(), e.getErrorCode()));
    }

    /**
     * The classroom listeners implement this form instead.
     */
    default void onError(NetError e) {
    }

}

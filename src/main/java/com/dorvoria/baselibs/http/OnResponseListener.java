package com.dorvoria.baselibs.http;

/**
 * Failures always arrive as ApiException. A 401 or 403 reaches neither method.
 */
public interface OnResponseListener<T> {

    void onNext(T t);

    void onError(ApiException e);

}

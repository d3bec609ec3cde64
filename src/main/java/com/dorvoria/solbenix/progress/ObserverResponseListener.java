package com.dorvoria.solbenix.progress;

import com.dorvoria.solbenix.utils.ExceptionHandle;

/**
 * description:对应观察者回调方法处理
 */
public interface ObserverResponseListener<T> {
    /**
     * 请求成功
     *
     * @param t 返回的结果
     */
    void onNext(T t);

    /**
     * 请求错误
     *
     * @param throwable 异常
     */
    void onError(ExceptionHandle.ResponeThrowable throwable);
}

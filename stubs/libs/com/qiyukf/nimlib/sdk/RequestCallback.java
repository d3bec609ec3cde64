// Stand-in for QiYu/NIM SDK (com.qiyukf.nimlib.sdk.RequestCallback).
package com.qiyukf.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}

/*
 * Result callbacks typed by the parsed response. Success and failure must be implemented. Progress
 * is optional, with an empty default.
 */
package com.dorvoria.skin.http.listeners;

import com.dorvoria.skin.http.bean.XfHttpError;
import com.dorvoria.skin.http.bean.XfHttpProgressInfo;

/**
 * 请求回调 (主线程)
 */
public abstract class XfHttpRequestListener<T> {
    public abstract void onDataSuccess(T data);

    public abstract void onFailed(XfHttpError error);

    public void onProgress(XfHttpProgressInfo progressInfo) {
    }
}
